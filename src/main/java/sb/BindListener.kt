/*
 * Every method has an empty or forwarding default body, so a page overrides only the callbacks it
 * needs.
 */
package sb

import com.elrenix.baselibrary.base.bean.BaseRespRows

/**
 * 配网流程回调。BindUtils 调用上半部分的方法，它们默认转给页面各自覆写的方法（下半部分）。
 */
interface BindListener {

    /**
     * Each failure goes to both onError and onBindError.
     */
    fun onFailure(code: Int?, error: String?, type: Int?) {
        onError(code, error, type)
        onBindError(code, error, type)
    }

    /**
     * onResponse forwards nowhere; only an override sees the response.
     */
    fun <T> onResponse(successBlock: BaseRespRows<T>?, type: Int?) {}

    /**
     * 绑定结束：false 为超时或失败
     */
    fun onBindState(result: Boolean?) {
        onBindResult(result)
        // A false result reaches both onBindResult forms, the two-argument one with a null
        // deviceId. true or null reaches only the one-argument form.
        if (result == false) onBindResult(result, null)
    }

    fun onLoginScanResult(result: Boolean?) = onLoginResult(result)

    /**
     * 找到已绑定的设备
     */
    fun onDeviceFound(result: Boolean?, deviceId: String?) {
        // One found device is reported to three methods, in this order.
        onBindResult(result, deviceId)
        onDeviceChecked(result, deviceId)
        onBindSuccess(result, deviceId)
    }

    fun onCountDownTick(second: Int?) = onCountdown(second)

    fun onError(code: Int?, error: String?, type: Int?) {}
    fun onBindError(code: Int?, error: String?, type: Int?) {}
    fun onBindResult(result: Boolean?) {}
    fun onBindResult(result: Boolean?, deviceId: String?) {}
    fun onLoginResult(result: Boolean?) {}
    fun onDeviceChecked(result: Boolean?, deviceId: String?) {}
    fun onBindSuccess(result: Boolean?, deviceId: String?) {}
    fun onCountdown(second: Int?) {}
    fun onConnectResult(result: Boolean?) {}
    fun onCheckResult(result: Boolean?) {}
}
