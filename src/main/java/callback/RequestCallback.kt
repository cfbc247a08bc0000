/*
 * Failure callback whose default onError fans out to five hook methods and whose default onUnLogin
 * reports an expired login on the application-scoped event bus.
 */
package callback

import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import event.EventMessage

/**
 * 接口请求失败回调。请求层只调用 onError 和 onUnLogin；其余方法是调用方各自覆写的名字，
 * onError 默认转给它们，所以只覆写其中一个也能收到失败。
 */
interface RequestCallback {

    /**
     * Calls all five failure hooks in this order; an override that skips super.onError reaches
     * none of them.
     */
    fun onError(code: Int?, error: String?) {
        onFailure(code, error)
        onFail(code, error)
        onFailed(code, error)
        result(code, error)
        onApiError(code, error)
    }

    /**
     * 登录失效：默认发出 900 事件，由首页清除用户数据并回到登录页
     */
    fun onUnLogin(code: Int?, msg: String?) {
        // The event is keyed by EventMessage's class name and posted with a 0 ms delay; a null msg
        // becomes an empty string.
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(EventMessage::class.java.name, EventMessage(900, msg ?: ""), 0L)
    }

    fun onFailure(code: Int?, error: String?) {}
    fun onFail(code: Int?, error: String?) {}
    fun onFailed(code: Int?, error: String?) {}
    fun result(code: Int?, error: String?) {}
    fun onApiError(code: Int?, error: String?) {}

    /**
     * These hooks are no-ops that onError never calls.
     */
    fun onSuccess(code: Int?, msg: String?) {}
    fun onMessage(code: Int?, msg: String?) {}
    fun onStatus(code: Int?, msg: String?) {}
    fun onFinally(code: Int?, msg: String?) {}
    fun onFinish(code: Int?, msg: String?) {}
    fun onComplete(code: Int?, msg: String?) {}
}
