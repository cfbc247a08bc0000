/*
 * Drives the SMS-code login screen with a resend countdown and three network calls: request a
 * code, log in with it, and fetch the account. Their results go to collectors through hot shared
 * flows. Each request runs through launchUIWithResult, and its error callback and success lambda
 * both emit to the same flow, so the UI watches one stream per operation. A successful login saves
 * account data in HomeDataCache. getAccountInfo later reads its token from there, so it depends on
 * a prior login.
 */
package com.elrenix.customer.ui.login.message

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.MinePersonInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import java.util.LinkedHashMap
import app.home.keys.ResponseCodes

class SendMessageAcViewModel : BaseViewModel() {

    /**
     * 倒计时状态
     */
    val countdownFlow = MutableSharedFlow<Int>(0, 10, BufferOverflow.SUSPEND)

    // 验证码结果数据
    val verifyCodeFlow = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)

    /**
     * 登录结果数据
     */
    val loginResultFlow = MutableSharedFlow<String>(0, 10, BufferOverflow.SUSPEND)

    /**
     * 账户信息数据
     */
    val accountInfoFlow = MutableSharedFlow<BaseRespRows<MinePersonInfoBean>>(0, 10, BufferOverflow.SUSPEND)

    /**
     * Keeps the running countdown so a restart or cancel can stop it.
     */
    private var job: Job? = null
    var phone = ""

    /**
     * 启动倒计时
     */
    fun startCountdown(second: Int, delay: Int, scope: CoroutineScope) {
        // Cancelling first keeps only one countdown ticking when a new code is requested before
        // the old timer ends.
        job?.cancel()
        job = countDownCoroutine(
            second,
            delay,
            scope,
            onTick = { millisUntilFinished ->
                countdownFlow.tryEmit(millisUntilFinished.toInt())
            },
            onStart = null,
            onEnd = {
                //timer完成后做的事
            }
        )
    }

    /**
     * 取消倒计时
     */
    fun cancelCountdown() {
        job?.let {
            it.cancel()
            // Emits 0 only if a countdown was ever started, and job is not cleared, so repeated
            // calls emit 0 again.
            countdownFlow.tryEmit(0)
        }
    }

    fun getAccountInfo() {
        // The body stays empty, so the request identifies the account by the token alone.
        val params = LinkedHashMap<String, Any?>()
        launchUIWithResult(
            {
                // Needs account info with a token in HomeDataCache, normally saved by a successful
                // loginWithVerifyCode, otherwise the !! throws.
                ApiClient.getService().selectAccount(
                    HomeDataCache.getInstance().getAccountInfo()?.aiotToken!!,
                    createMapRequestBody(params)
                )
            }, object : RequestCallback{
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    // Wraps the failure in a response carrying code and message so collectors read
                    // success and failure from one flow.
                    accountInfoFlow.tryEmit(BaseRespRows<MinePersonInfoBean>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },
            { accountInfoFlow.tryEmit(it!!) }
        )
    }

    /**
     * 获取登录验证码
     */
    fun getLoginVerifyCode(phone: String, isCheck: String) {
        val params = LinkedHashMap<String, Any?>()
        params["phone"] = phone
        params["isCheck"] = isCheck
        launchUIWithResult(
            {
                ApiClient.getService().getLoginCaptcha(
                    createMapRequestBody(params)
                )
            }, object : RequestCallback{
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    verifyCodeFlow.tryEmit(BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },
            { verifyCodeFlow.tryEmit(it!!) }
        )
    }

    /**
     * 使用验证码登录
     */
    fun loginWithVerifyCode(captchaCode: String) {
        val params = LinkedHashMap<String, Any?>()
        params["captchaCode"] = captchaCode
        // Reads the phone property rather than a parameter, so it must hold the number the code
        // was sent to before this call.
        params["phone"] = phone
        launchUIWithResult(
            {
                ApiClient.getService().loginByCaptcha(
                    createMapRequestBody(params)
                )
            }, object : RequestCallback{
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    // A null error becomes the text "null" here.
                    loginResultFlow.tryEmit(error.toString())
                }
            },
            {
                // Only code200 counts as success, and a null result or any other code emits the
                // server message instead.
                if (it != null && it.code == ResponseCodes.code200) {
                    // ✅ 登录成功，存储 AccountIdBean
                    HomeDataCache.getInstance().saveAccountInfo(it.data)
                    // Emitted after saving, so a collector reacting to "success" can call
                    // getAccountInfo and find the token.
                    loginResultFlow.tryEmit("success")
                } else {
                    loginResultFlow.tryEmit(it?.message.toString())
                }
            }
        )
    }

}
