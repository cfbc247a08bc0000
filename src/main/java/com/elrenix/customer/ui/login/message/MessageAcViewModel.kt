/*
 * Drives phone login: requesting an SMS code, creating or refreshing an image captcha, checking
 * the captcha pair, logging in with the code, and counting down the resend timer. Each request
 * method runs through launchUIWithResult and pushes a result into its own shared flow, either the
 * server response or, on error, a response built from the error code and message. The screen
 * learns results only by collecting those flows. The phone property is shared state read by
 * checkCaptcha, createCaptcha, refreshCaptcha and loginWithVerifyCode, so it must be set before
 * those calls.
 */
package com.elrenix.customer.ui.login.message

import network.ApiClient
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.AccountIdBean
import com.elrenix.commonmodule.bean.CaptchaBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import callback.RequestCallback
import app.home.keys.ResponseCodes

class MessageAcViewModel:BaseViewModel() {
    
    /**
     * Receives each countdown tick as an Int, and a 0 when the countdown is cancelled; only
     * collectors active at emission time get values.
     */
    val countDownFlow:MutableSharedFlow<Int> =
        MutableSharedFlow(0,10,BufferOverflow.SUSPEND)
    
    val verifyCodeFlow:MutableSharedFlow<BaseRespRows<Any>> =
        MutableSharedFlow(0,10,BufferOverflow.SUSPEND)
    
    val loginResultFlow:MutableSharedFlow<BaseRespRows<AccountIdBean>> =
        MutableSharedFlow(0,10,BufferOverflow.SUSPEND)
    
    
    val captchaFlow:MutableSharedFlow<BaseRespRows<CaptchaBean>> =
        MutableSharedFlow(0,10,BufferOverflow.SUSPEND)
    
    val refreshCaptchaFlow:MutableSharedFlow<BaseRespRows<CaptchaBean>> =
        MutableSharedFlow(0,10,BufferOverflow.SUSPEND)

    val checkCaptchaFlow:MutableSharedFlow<BaseRespRows<Boolean>> =
        MutableSharedFlow(0,10,BufferOverflow.SUSPEND)

    /**
     * Holds only the most recently started countdown so that cancelCountDown can stop it.
     */
    private var countDownJob: Job? = null
    var phone: String = ""

    fun startCountDown(duration: Int, interval: Int, scope: CoroutineScope) {
        // Tick values are narrowed with toInt before emission, and the end callback emits nothing,
        // so a countdown that runs out by itself sends no final value.
        countDownJob = countDownCoroutine(
            duration, interval, scope,
            onTick = { countDownFlow.tryEmit(it.toInt()) },
            onStart = null,
            onEnd = {
            }
        )
    }

    /**
     * 取消倒计时
     */
    fun cancelCountDown() {
        // Does nothing if no countdown was ever started. The reference is never cleared, so each
        // later call cancels the same job again and emits another 0.
        countDownJob?.let {
            it.cancel()
            countDownFlow.tryEmit(0)
        }
    }
    
    
    
    //校验验证码
    fun checkCaptcha(captchaCode:String,phoneCaptcha:String){
        // Sends the image captcha, the stored phone and the SMS code together; phone comes from
        // the property, not from a parameter.
        launchUIWithResult(
            responseBlock = {
                ApiClient.instance.getService().
                checkCodeCaptcha(
                    createMapRequestBody(
                        mutableMapOf<String,Any>(
                            "codeCaptcha" to captchaCode,
                            "phone" to phone,
                            "phoneCaptcha" to phoneCaptcha
                        )
                    )
                )
            },
            errorCall = object : RequestCallback{
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    checkCaptchaFlow.tryEmit(
                        BaseRespRows<Boolean>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },
            successBlock = {
              checkCaptchaFlow.tryEmit(it!!)
            }
        )
    }

    //生成验证码
    fun createCaptcha(){
        launchUIWithResult(
            responseBlock = {
                ApiClient.instance.getService().createCaptcha(phone)
            },
            errorCall = object : RequestCallback{
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    captchaFlow.tryEmit(BaseRespRows<CaptchaBean>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },
            successBlock = {
             captchaFlow.tryEmit(it!!)
            }
        )
    }

    //刷新验证码
    fun refreshCaptcha(){
        // Calls the same endpoint as createCaptcha but reports into refreshCaptchaFlow, so
        // collectors can tell a refresh from the first load.
        launchUIWithResult(
            responseBlock = {
                ApiClient.instance.getService().createCaptcha(phone)
            },
            errorCall = object : RequestCallback{
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    refreshCaptchaFlow.tryEmit(
                        BaseRespRows<CaptchaBean>().apply {
                            this.code = code
                            this.message = error
                        })
                }
            },
            successBlock = {
                refreshCaptchaFlow.tryEmit(it!!)
            }
        )
    }

    /**
     * 功能描述：获取验证码
     */
    fun getLoginVerifyCode(phone: String,isCheck:String) {
        // Uses the phone argument and leaves the phone property unchanged, so loginWithVerifyCode
        // still needs the property set separately.
        val paramsMoshi: MutableMap<String, Any> = mutableMapOf()
        paramsMoshi["phone"] = phone
        paramsMoshi["isCheck"] = isCheck
        launchUIWithResult(
            responseBlock = {
                ApiClient.instance.getService().getLoginCaptcha(
                    createMapRequestBody(
                        paramsMoshi
                    )
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    verifyCodeFlow.tryEmit(
                        BaseRespRows<Any>().apply {
                            this.code = code
                            this.message = error
                        }
                    )
                }
            },
            successBlock = {
                verifyCodeFlow.tryEmit(it!!)
            }
        )
    }

    /**
     * 功能描述：登录
     */
    fun loginWithVerifyCode(captchaCode: String) {
        val paramsMoshi: MutableMap<String, Any> = mutableMapOf()
        paramsMoshi["captchaCode"] = captchaCode
        paramsMoshi["phone"] = phone
        launchUIWithResult(
            responseBlock = {
                ApiClient.instance.getService().loginByCaptcha(
                    createMapRequestBody(
                        paramsMoshi
                    )
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    loginResultFlow.tryEmit(
                        BaseRespRows<AccountIdBean>().apply {
                            // Unlike the other error handlers, the emitted result always carries
                            // code 400 whatever code was passed in; only the message comes from
                            // the error.
                            this.code = 400
                            this.message = error
                        }
                    )
                }
            },
            successBlock = {
                if (it!=null && it.code!=null && it.code==ResponseCodes.code200){
                    // The account is cached only when the response code equals
                    // ResponseCodes.code200, but the response is emitted on every success, so
                    // collectors must check the code themselves.
                    HomeDataCache.getInstance().saveAccountInfo(it.data as AccountIdBean)
                }
                loginResultFlow.tryEmit(it!!)
            }
        )
    }
}
