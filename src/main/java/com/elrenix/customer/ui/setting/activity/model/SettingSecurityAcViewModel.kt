/*
 * Runs the account and security requests for a settings screen and hands every outcome to
 * observers through one shared flow per operation. Each public method starts a request through
 * launchUIWithResult and reads the login token and profile data from HomeDataCache inside the
 * request block. The success response and any failure, rebuilt from the error code and message,
 * both go to the same flow. An observer therefore needs only one collector per operation and
 * checks code to tell success from failure. The openId field must be set before bindAccount is
 * called.
 */
package com.elrenix.customer.ui.setting.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.MinePersonInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class SettingSecurityAcViewModel : BaseViewModel() {

    /**
     * With replay 0, a result emitted while nothing is collecting is lost, so the screen must
     * start collecting before it makes a request. The extra buffer of 10 lets tryEmit go ahead
     * while collectors lag by up to 10 results. Past that, tryEmit returns false and the result is
     * dropped, because tryEmit never suspends.
     */
    val accountInfoFlow = MutableSharedFlow<BaseRespRows<MinePersonInfoBean>>(
        0,
        10,
        BufferOverflow.SUSPEND
    )
    /**
     * Carries only the result of updateHeadUrl. updateNikeName calls the same endpoint but reports
     * on nikeNameFlow, so each screen action is matched to its own reply.
     */
    val headUrlFlow = MutableSharedFlow<BaseRespRows<Any>>(
        0,
        10,
        BufferOverflow.SUSPEND
    )
    val nikeNameFlow = MutableSharedFlow<BaseRespRows<Any>>(
        0,
        10,
        BufferOverflow.SUSPEND
    )
    val logoutFlow = MutableSharedFlow<BaseRespRows<Any>>(
        0,
        10,
        BufferOverflow.SUSPEND
    )
    val wechatOpenIdFlow = MutableSharedFlow<BaseRespRows<Any>>(
        0,
        10,
        BufferOverflow.SUSPEND
    )
    val bindAccountFlow = MutableSharedFlow<BaseRespRows<Any>>(
        0,
        10,
        BufferOverflow.SUSPEND
    )
    val unbindAccountFlow = MutableSharedFlow<BaseRespRows<Any>>(
        0,
        10,
        BufferOverflow.SUSPEND
    )

    var sessionKey: String? = null
    var unionId: String? = null
    /**
     * Sent as openId by bindAccount, whose request block reads the value at the moment it runs, so
     * assign it before calling that method.
     */
    var openId: String = ""


    /******************************************/
    /**************** 接口处理 *****************/
    /******************************************/


    /**
     * 绑定旧的账号信息
     */
    fun bindAccount() {
        // The first lambda performs the request, the RequestCallback handles failures and the last
        // lambda takes the response. The response is asserted non-null with !!, so a null response
        // throws instead of being emitted.
        launchUIWithResult(
            {
                val head = ApiClient.instance.service
                // Each !! here throws NullPointerException when the cached token or phone is
                // missing, and the request is then never sent.
                val token = HomeDataCache.instance.accountInfo?.aiotToken!!
                // The map is turned into a body by createMapRequestBody, whereas unBindAccount
                // hands its map to unbindOneClick directly.
                val map = mutableMapOf<String, Any>().apply {
                    put("openId", openId)
                    put("loginType", "1")
                    put("phone", HomeDataCache.instance.minePersonInfo?.phone!!)
                }
                head.bindOneClick(token, createMapRequestBody(map))
            }, object : RequestCallback {
                override fun onError(t: Int?, msg: String?) {
                    // Runs the interface's default onError first, then puts the same code and
                    // message on the flow the screen already collects.
                    super.onError(t, msg)
                    val rows = BaseRespRows<Any>().apply {
                        code = t
                        message = msg
                    }
                    bindAccountFlow.tryEmit(rows)
                }
            }, { bindAccountFlow.tryEmit(it!!) }
        )
    }


    /**
     * 查询一键登录的账号信息
     */
    fun getAccountInfo() {
        launchUIWithResult(
            {
                val head = ApiClient.instance.service
                val token = HomeDataCache.instance.accountInfo?.aiotToken!!
                val map = mutableMapOf<String, Any>().apply {
                    // Requires a selected house: with no current house or projectId, the !! throws
                    // before selectAccount is called.
                    put("projectId", HomeDataCache.instance.currentHouse?.projectId!!)
                }
                head.selectAccount(token, createMapRequestBody(map))
            }, object : RequestCallback {
                override fun onError(t: Int?, msg: String?) {
                    super.onError(t, msg)
                    // Typed as MinePersonInfoBean rows so that a failure fits accountInfoFlow.
                    // Only code and message are set, and the other fields keep their defaults.
                    val rows = BaseRespRows<MinePersonInfoBean>().apply {
                        code = t
                        message = msg
                    }
                    accountInfoFlow.tryEmit(rows)
                }
            }, { accountInfoFlow.tryEmit(it!!) }
        )
    }


    /**
     * 查询微信OpenId
     */
    fun getWeChatOpenId(code: String) {
        launchUIWithResult(
            {
                // This is the only request here sent without a login token. The code argument is
                // passed unchanged to queryWxOpenId inside a plain map.
                val head = ApiClient.instance.service
                val map = mutableMapOf<String, Any>().apply {
                    put("code", code)
                }
                val response = head.queryWxOpenId(map)
                response
            }, object : RequestCallback {
                override fun onError(t: Int?, msg: String?) {
                    super.onError(t, msg)
                    val rows = BaseRespRows<Any>().apply {
                        // The this. is required: inside apply, a bare code would resolve to the
                        // method's String parameter instead of the property.
                        this.code = t
                        message = msg
                    }
                    wechatOpenIdFlow.tryEmit(rows)
                }
            }, { wechatOpenIdFlow.tryEmit(it!!) }
        )
    }


    /**
     * 注销账号接口
     */
    fun logout() {
        launchUIWithResult(
            {
                val head = ApiClient.instance.service
                val token =
                    HomeDataCache.instance.accountInfo?.aiotToken!!
                // Sends only the token, with no request body.
                head.logout(token)
            }, object : RequestCallback {
                override fun onError(t: Int?, msg: String?) {
                    super.onError(t, msg)
                    val rows = BaseRespRows<Any>().apply {
                        code = t
                        message = msg
                    }
                    logoutFlow.tryEmit(rows)
                }
            }, { logoutFlow.tryEmit(it!!) }
        )
    }


    /**
     * 解绑旧的绑定信息
     */
    fun unBindAccount() {
        launchUIWithResult(
            {
                val head = ApiClient.instance.service
                val token = HomeDataCache.instance.accountInfo?.aiotToken!!
                val map = mutableMapOf<String, Any>().apply {
                    put("loginType", "1")
                    put("phone", HomeDataCache.instance.minePersonInfo?.phone!!)
                }
                // The map goes to unbindOneClick as is. It carries the same loginType and phone as
                // bindAccount but no openId.
                head.unbindOneClick(token, map)
            }, object : RequestCallback {
                override fun onError(t: Int?, msg: String?) {
                    super.onError(t, msg)
                    val rows = BaseRespRows<Any>().apply {
                        code = t
                        message = msg
                    }
                    unbindAccountFlow.tryEmit(rows)
                }
            }, { unbindAccountFlow.tryEmit(it!!) }
        )


    }


    /**
     * 更新头像
     * @param url：头像url
     */
    fun updateHeadUrl(url: String) {
        launchUIWithResult(
            {
                val head = ApiClient.instance.service
                val token =
                    HomeDataCache.instance.accountInfo?.aiotToken!!
                val map = mutableMapOf<String, Any>().apply {
                    put("headUrl", url)
                }
                // The map is serialized with the base class's gson and sent as a JSON body. Only
                // headUrl is included, so no other profile field is part of this request.
                head.updateUserInfo(token, createJsonRequestBody(gson.toJson(map)))
            }, object : RequestCallback {
                override fun onError(t: Int?, msg: String?) {
                    super.onError(t, msg)
                    val rows = BaseRespRows<Any>().apply {
                        code = t
                        message = msg
                    }
                    headUrlFlow.tryEmit(rows)
                }
            }, { headUrlFlow.tryEmit(it!!) }
        )
    }


    /**
     * 更新昵称
     * @param nikeName：待修改后的昵称
     */
    fun updateNikeName(nikeName: String) {
        launchUIWithResult(
            {
                val head = ApiClient.instance.service
                val token =
                    HomeDataCache.instance.accountInfo?.aiotToken!!
                val map = mutableMapOf<String, Any>().apply {
                    put("nickname", nikeName)
                }
                // Uses the same endpoint as updateHeadUrl, with only nickname in the JSON body.
                head.updateUserInfo(token, createJsonRequestBody(gson.toJson(map)))
            }, object : RequestCallback {
                override fun onError(t: Int?, msg: String?) {
                    super.onError(t, msg)
                    val rows = BaseRespRows<Any>().apply {
                        code = t
                        message = msg
                    }
                    nikeNameFlow.tryEmit(rows)
                }
            }, { nikeNameFlow.tryEmit(it!!) }
        )
    }
}
