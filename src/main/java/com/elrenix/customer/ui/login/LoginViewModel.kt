/*
 * Holds the state and result streams for the login screen, covering password, SMS code, captcha,
 * token and WeChat sign-in. Each request method builds a parameter map, runs the matching
 * ApiClient call through launchUIWithResult, and pushes either the response or an error-built
 * BaseRespRows onto its own SharedFlow with tryEmit. The phone field is shared state: it must be
 * set before checkCaptcha, loginWithVerifyCode or refreshCaptcha, which read it instead of taking
 * an argument. A countdown job feeds the countdown flow until it ends or is cancelled.
 */
package com.elrenix.customer.ui.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context

import androidx.fragment.app.FragmentActivity

import network.ApiClient as RetrofitService

import com.facebook.drawee.backends.pipeline.Fresco
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.AccountIdBean
import com.elrenix.commonmodule.bean.CaptchaBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.ValidatorUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

import callback.RequestCallback

import permission.RxPermissionRequester
import app.home.keys.ResponseCodes

class LoginViewModel : BaseViewModel() {

    var loginMode = 1
    var phone: String = ""
    /**
     * Set only by startCountdown and never reset to null, so every later cancelCountdown call
     * cancels it again and emits another 0.
     */
    var countdownJob: Job? = null
    var captchaCode: String = ""
    val timerFlow = MutableSharedFlow<Int>(0, 10, BufferOverflow.SUSPEND)

    /**
     * Like every flow here, this one has no replay and 10 extra buffer slots, so tryEmit never
     * suspends. A value emitted while no collector is subscribed is dropped, and once 10 values
     * wait for a slow collector, tryEmit returns false and the value is lost. Collectors must
     * therefore be active before the matching request starts.
     */
    val loginResult = MutableSharedFlow<BaseRespRows<AccountIdBean>>(0, 10, BufferOverflow.SUSPEND)
    val countdown = MutableSharedFlow<Int>(0, 10, BufferOverflow.SUSPEND)
    val verifyCodeResult = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)
    val verifyLoginResult = MutableSharedFlow<BaseRespRows<AccountIdBean>>(0, 10, BufferOverflow.SUSPEND)
    val captchaResult = MutableSharedFlow<BaseRespRows<CaptchaBean>>(0, 10, BufferOverflow.SUSPEND)
    val refreshCaptchaResult = MutableSharedFlow<BaseRespRows<CaptchaBean>>(0, 10, BufferOverflow.SUSPEND)
    val captchaCheckResult = MutableSharedFlow<BaseRespRows<Boolean>>(0, 10, BufferOverflow.SUSPEND)
    val quickLoginResult = MutableSharedFlow<BaseRespRows<AccountIdBean>>(0, 10, BufferOverflow.SUSPEND)
    val wechatOpenIdResult = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)
    //微信绑定状态
    val bindStatusResult = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)
    //微信登录结果
    val weChatLoginResult = MutableSharedFlow<BaseRespRows<AccountIdBean>>(0, 10, BufferOverflow.SUSPEND)

    var agreeChecked: Boolean = false

    /**
     * Emits 0 after cancelling, so the UI sees the same final value as a countdown that ran out.
     * If startCountdown was never called, nothing is emitted.
     */
    fun cancelCountdown(){
        countdownJob?.let {
            it.cancel()
            countdown.tryEmit(0)
        }
    }

    /**
     * The captchaCode parameter shadows the field of the same name, so the field is not read here.
     * The phone sent is the field value stored beforehand.
     */
    fun checkCaptcha(captchaCode: String, phoneCaptcha: String){
        launchUIWithResult({
            RetrofitService.service.checkCodeCaptcha(createMapRequestBody(LinkedHashMap<String, Any>().apply {
                put("codeCaptcha", captchaCode)
                put("phone", phone)
                put("phoneCaptcha", phoneCaptcha)
            }))
        }, errorCall = object : RequestCallback {
            // Failures are turned into a response carrying the received code and message, so
            // collectors handle success and failure on one flow.
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                captchaCheckResult.tryEmit(BaseRespRows<Boolean>().apply {
                    this.code = code
                    this.message = error
                })
            }
        }) {
            // The response is asserted non-null, so a null result throws here instead of being
            // emitted.
            captchaCheckResult.tryEmit(it!!)
        }
    }

    /**
     * Uses its own phone argument and does not store it in the phone field, so a later code check
     * or code login still needs that field set separately.
     */
    fun sendLoginVerifyCode(phone: String,isCheck: String){
        val params: MutableMap<String, Any> = mutableMapOf<String, Any>()
        params["phone"] = phone
        params["isCheck"] = isCheck
        launchUIWithResult({
            RetrofitService.service.getLoginCaptcha(createMapRequestBody(params))
        }, errorCall = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                verifyCodeResult.tryEmit(BaseRespRows<Any>().apply {
                    this.code = code
                    this.message = error
                })
            }
        }){
            verifyCodeResult.tryEmit(it!!)
        }
    }

    /**
     * Inside onError, the callback's own code parameter shadows this one, so the emitted code is
     * the error code, not the value sent.
     */
    fun getWeChatOpenId(code: String){
        launchUIWithResult({
            // this endpoint takes the raw map, not a request body
            RetrofitService.service.queryWxOpenId(LinkedHashMap<String, Any>().apply {
                this["code"] = code
            })
        }, errorCall = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                wechatOpenIdResult.tryEmit(BaseRespRows<Any>().apply {
                    this.code = code
                    this.message = error
                })
            }
        }) {
            wechatOpenIdResult.tryEmit(it!!)
        }
    }

    /**
     * CheckResult is suppressed because the value returned by subscribe is not kept, and the empty
     * block does nothing with the grant result.
     */
    @SuppressLint("CheckResult")
    fun requestPermissions(activity: FragmentActivity){
        val requester = RxPermissionRequester(activity)
        requester.request(Manifest.permission.INTERNET, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.QUERY_ALL_PACKAGES).subscribe {
        }
    }

    /**
     * Fresco is initialized with the application context from BaseApp rather than the context
     * argument, and the error handler given to launchUI is empty.
     */
    fun initSdk(context: Context){
        launchUI({ _, _ -> }){
            Fresco.initialize(BaseApp.appContext())
        }
    }

    fun login(acount: String, password: String){
        val params: MutableMap<String, Any> =
            LinkedHashMap()
        params["account"] = acount
        // The password goes through ValidatorUtils.encryptPassword before it enters the request
        // map, so the raw value is not sent.
        params["password"] = ValidatorUtils.encryptPassword(password)
        launchUIWithResult({
            RetrofitService.service.loginUser(createMapRequestBody(params))
        }, errorCall = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                loginResult.tryEmit(BaseRespRows<AccountIdBean>().apply {
                    // Any failure is reported as code 400, whatever code arrived, while the error
                    // message is kept.
                    this.code = 400
                    this.message = error
                })
            }
        }) {
            // Account data is cached only on code200, and before emitting, so a collector reacting
            // to success can already read it from HomeDataCache. Other codes are still emitted
            // unchanged.
            if (it?.code == ResponseCodes.code200){
                HomeDataCache.getInstance().saveAccountInfo(it.data)
            }
            loginResult.tryEmit(it!!)
        }
    }

    /**
     * Pairs the given code with the stored phone field, and follows the same caching and
     * 400-on-error rules as login.
     */
    fun loginWithVerifyCode(captchaCode: String){
        val params: MutableMap<String, Any> =
            LinkedHashMap()
        params["captchaCode"] = captchaCode
        params["phone"] = phone
        launchUIWithResult({
            RetrofitService.service.loginByCaptcha(createMapRequestBody(params))
        }, errorCall = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                verifyLoginResult.tryEmit(BaseRespRows<AccountIdBean>().apply {
                    this.code = 400
                    this.message = error
                })
            }
        }) {
            if (it?.code == ResponseCodes.code200){
                HomeDataCache.getInstance().saveAccountInfo(it.data)
            }
            verifyLoginResult.tryEmit(it!!)
        }
    }

    fun queryBindStatus(openId: String){
        launchUIWithResult({
            // Sends the openId with a fixed loginType of "1". Unlike the login calls, errors keep
            // the code they arrived with.
            RetrofitService.service.checkLoginByOpenId(createMapRequestBody(LinkedHashMap<String,Any>().apply {
                this["openId"] = openId
                this["loginType"] = "1"
            }))
        }, errorCall = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                bindStatusResult.tryEmit(BaseRespRows<Any>().apply {
                    this.code = code
                    this.message = error
                })
            }
        }) {
            bindStatusResult.tryEmit(it!!)
        }
    }

    /**
     * Unlike the password and code logins, success here writes nothing to HomeDataCache and only
     * emits the response.
     */
    fun quickLogin(token: String){
        launchUIWithResult({
            RetrofitService.service.quickLoginByJpush(createMapRequestBody(LinkedHashMap<String,Any>().apply {
                this["loginToken"] = token
            }))
        }, errorCall = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                quickLoginResult.tryEmit(BaseRespRows<AccountIdBean>().apply {
                    this.code = code
                    this.message = error
                })
            }
        }) {
            quickLoginResult.tryEmit(it!!)
        }
    }

    fun refreshCaptcha(){
        launchUIWithResult({
            // The phone field is passed directly to createCaptcha rather than wrapped in a request
            // body.
            RetrofitService.service.createCaptcha(phone)
        }, errorCall = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                refreshCaptchaResult.tryEmit(BaseRespRows<CaptchaBean>().apply {
                    this.code = code
                    this.message = error
                })
            }
        }) {
            refreshCaptchaResult.tryEmit(it!!)
        }
    }

    fun startCountdown(time: Int, delay: Int, scope: CoroutineScope){
        // The new job replaces countdownJob without cancelling any earlier one. Each tick is
        // converted to Int and emitted, and 0 is emitted at the end, which is the same final value
        // cancelCountdown sends.
        countdownJob = countDownCoroutine(time, delay, scope, onTick = {
            countdown.tryEmit(it.toInt())
        }, onStart = {

        }, onEnd = {
            countdown.tryEmit(0)
        })
    }

    /**
     * As with quickLogin, a successful response is emitted without caching account data, and
     * errors keep the received code.
     */
    fun weChatLogin(openId: String) {
        launchUIWithResult({
            RetrofitService.service.quickLoginWx(createMapRequestBody(LinkedHashMap<String,Any>().apply {
                this["openId"] = openId
            }))
        },errorCall = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                weChatLoginResult.tryEmit(BaseRespRows<AccountIdBean>().apply {
                    this.code = code
                    this.message = error
                })
            }
        }){
            weChatLoginResult.tryEmit(it!!)
        }
    }

}
