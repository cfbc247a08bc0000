/*
 * Runs the forgot-password, set-password and WeChat phone-login requests. Each request method
 * builds an ordered map body, runs the call through launchUIWithResult, and pushes either the
 * response or a built error response into its own shared flow for the screen to collect.
 * getCaptcha stores the captchaId that checkCode and reSetPassword send later, so a captcha
 * request must succeed before those calls. A separate countdown job feeds countDownTicks and is
 * stopped through cancelTimer.
 */
package com.elrenix.customer.ui.login.password

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.AccountIdBean
import com.elrenix.commonmodule.bean.CaptchaIdBean
import com.elrenix.commonmodule.bean.ResetPwdBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.ValidatorUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import app.home.keys.ResponseCodes

class ForgetPwdAcViewModel : BaseViewModel() {

    var pageType = 0
    var captchaId : String = ""
        private set
    /**
     * weChatLogin needs a non-empty openId set before it is called; otherwise it returns without
     * emitting anything.
     */
    var openId : String? = ""
    /**
     * reSetPassword and weChatLogin send this value, but getCaptcha takes its own phone argument
     * and never writes it, so the screen must set it.
     */
    var phone : String = ""

    var isPasswordVisible : Boolean = false
    var isConfirmVisible : Boolean = false
    /**
     * Written by startCountDown and read by cancelTimer.
     */
    private var countDownJob : Job? = null

    /**
     * 倒计时
     */
    val countDownTicks : MutableSharedFlow<Int> = MutableSharedFlow(0,10,BufferOverflow.SUSPEND)

    /**
     * 忘记密码-获取验证码
     */
    val captchaResult : MutableSharedFlow<BaseRespRows<CaptchaIdBean>> = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)

    /**
     * 验证码验证
     */
    val checkCodeResult : MutableSharedFlow<BaseRespRows<String>> = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)

    /**
     * 设置密码
     */
    val setPasswordResult : MutableSharedFlow<BaseRespRows<Any>> = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)

    /**
     * 重置密码
     */
    val resetPasswordResult : MutableSharedFlow<BaseRespRows<ResetPwdBean>> = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)

    /**
     * 取消倒计时
     */
    val countDownStop : MutableSharedFlow<Int> = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)

    /**
     * 微信登陆
     */
    val weChatLoginResult : MutableSharedFlow<BaseRespRows<AccountIdBean>> = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)

    /**
     * 忘记密码-获取验证码
     */
    fun getCaptcha(phone : String, isNew : String){
        val args: MutableMap<String, Any> = LinkedHashMap()
        /*手机号*/
        args["phone"] = phone
        // isNew is forwarded unchanged as a string.
        args["isNew"] = isNew

        launchUIWithResult({
            ApiClient.service.getCaptcha(createMapRequestBody(args))
        },object : RequestCallback {
            override fun onError(code: Int?, msg: String?) {
                super.onError(code, msg)
                captchaResult.tryEmit(BaseRespRows<CaptchaIdBean>().apply {
                    // The code is always 400 here, whatever onError received, so collectors cannot
                    // tell failure kinds apart by code; checkCode and reSetPassword do the same.
                    this.code = 400
                    this.message = msg
                })
            }
        },{ resp ->
            if(resp !=null && resp.code == ResponseCodes.code200){
                // Only a 200 response replaces captchaId. Any other response leaves the earlier id
                // in place but is still emitted below.
                captchaId = resp.data?.captchaId!!
            }
            // tryEmit never suspends. With replay 0, a value emitted while nothing collects is
            // lost. With a collector more than 10 values behind, tryEmit returns false and drops
            // the value.
            captchaResult.tryEmit(resp!!)
        })

    }

    /**
     * 修改密码
     */
    fun reSetPassword(captchaMsg : String, password: String){
        launchUIWithResult({
            ApiClient.service.forgetPassword(createMapRequestBody(LinkedHashMap<String,Any>().apply {
                this["account"]  = phone
                this["captchaId"] = captchaId
                this["captchaMsg"] = captchaMsg
                // Both fields get the same MD5 hash of one input, so the server's confirm check
                // always matches. Comparing the user's two entries must happen before this call.
                this["confirmPassword"] = ValidatorUtils.md5(password)
                this["newPassword"] = ValidatorUtils.md5(password)
            }))
        },object : RequestCallback {
            override fun onError(code: Int?, msg: String?) {
                super.onError(code, msg)
                resetPasswordResult.tryEmit(BaseRespRows<ResetPwdBean>().apply {
                    this.code = 400
                    this.message = msg
                })
            }
        },{ resp ->
            resetPasswordResult.tryEmit(resp!!)
        })

    }

    /**
     * 验证验证码
     */
    fun checkCode(captcha : String) {
        val args: MutableMap<String, Any> = LinkedHashMap()
        args["captcha"] = captcha
        args["captchaId"] = captchaId

        launchUIWithResult({
            ApiClient.service.checkCaptcha(createMapRequestBody(args))
        },object : RequestCallback {
            override fun onError(code: Int?, msg: String?) {
                super.onError(code, msg)
                checkCodeResult.tryEmit(BaseRespRows<String>().apply {
                    this.code = 400
                    this.message = msg
                })
            }
        },{ resp ->
            checkCodeResult.tryEmit(resp!!)
        })
    }

    /**
     * 设置密码
     */
    fun setPassword(password : String){
        launchUIWithResult({
            // The token is read inside the request block, so it is taken when the call runs, not
            // when setPassword is invoked.
            val token = HomeDataCache.instance.accountInfo?.aiotToken!!
            ApiClient.service.updatePassword(token, createMapRequestBody(LinkedHashMap<String,Any>().apply {
                this["confirmPassword"] = ValidatorUtils.md5(password)
                this["newPassword"] = ValidatorUtils.md5(password)
            }))
        },object : RequestCallback {
            override fun onError(code: Int?, msg: String?) {
                super.onError(code, msg)
                setPasswordResult.tryEmit(BaseRespRows<Any>().apply {
                    // Unlike the captcha and reset paths, the callback's own code is forwarded
                    // here, and it may be null.
                    this.code = code
                    this.message = msg
                })
            }
        },{ resp ->
            setPasswordResult.tryEmit(resp!!)
        })

    }

    /**
     * 倒计时
     */
    fun startCountDown(total : Int, interval : Int, scope : CoroutineScope){
        //获取验证码倒计时
        countDownJob = countDownCoroutine(total, interval, scope, {
            // The tick value is converted with toInt before it is emitted.
            countDownTicks.tryEmit(it.toInt())
        },{

        },{
            // The third callback pushes 0 into the same flow as the ticks, so collectors see it as
            // a plain zero tick.
            countDownTicks.tryEmit(0)
        })
    }

    /**
     * 退出倒计时
     */
    fun cancelTimer(){
        // A null job gives null, not false, so a call before startCountDown does nothing. A job
        // that finished normally still passes this test, so countDownStop is emitted then too.
        if(countDownJob?.isCancelled == false){
            countDownJob?.cancel()
            countDownStop.tryEmit(0)
        }
    }

    /**
     * 微信快速登录
     */
    fun weChatLogin(captchaCode: String){
        // Returning here emits nothing on weChatLoginResult, so a collector waiting for a result
        // gets none.
        if(openId.isNullOrEmpty()){
            LogUtils.log("openid is null or empty")
            return
        }

        launchUIWithResult({
            ApiClient.service.quickLoginWx(createMapRequestBody(LinkedHashMap<String,Any>().apply {
                // openId is non-null at this point because of the guard above.
                this["openId"] = openId!!
                this["phone"]  = phone
                this["captchaCode"]  =captchaCode
            }))
        },object : RequestCallback {
            override fun onError(code: Int?, msg: String?) {
                super.onError(code, msg)
                weChatLoginResult.tryEmit(BaseRespRows<AccountIdBean>().apply {
                    this.code = code
                    this.message = msg
                })
            }
        },{ resp ->
            weChatLoginResult.tryEmit(resp!!)
        })
    }
}
