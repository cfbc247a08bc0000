/*
 * Drives a feedback form: it loads the problem types, uploads image attachments one at a time and
 * submits the finished report, each through launchUIWithResult with the cached account token. Each
 * request reports to its own shared flow, and success and failure both arrive on that same flow,
 * so a collector tells them apart by the response code. The form fields and the images list are
 * plain mutable state that the screen fills before calling addFeedbackProblem; uploadFile does not
 * add to images itself. The flows replay nothing, so a result emitted while no collector is active
 * is lost.
 */
package com.elrenix.customer.ui.feedback.activity.model

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.FeedbackProblemBean
import com.elrenix.commonmodule.bean.FeedbackProblemItemBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import callback.RequestCallback

/**
 * 处理意见反馈的视图模型类
 */
class AddFeedbackAcViewModel : BaseViewModel() {
    // 反馈的联系方式
    var contact: String? = ""

    // 投诉时间
    var openTime = ""

    // 投诉来源
    var feedbackSource = ""

    // 投诉问题
    var feedbackType = ""

    // 投诉图片
    val images: MutableList<String> = ArrayList()

    //投诉问题列表
    val problemNames: MutableList<String> = ArrayList()

    //投诉问题数据列表
    val problemItems: MutableList<FeedbackProblemItemBean> = ArrayList()

    // 获取意见反馈类型
    val feedbackTypeFlow: MutableSharedFlow<BaseRespRows<FeedbackProblemBean?>> =
        MutableSharedFlow(
            0, 10,
            BufferOverflow.SUSPEND
        )

    // 上传图片
    val uploadResultFlow: MutableSharedFlow<BaseRespRows<String?>> = MutableSharedFlow(
        0, 10,
        BufferOverflow.SUSPEND
    )

    // 提交反馈
    val submitResultFlow: MutableSharedFlow<BaseRespRows<String?>> = MutableSharedFlow(
        0, 10,
        BufferOverflow.SUSPEND
    )

    /**
     * 获取反馈问题
     */
    fun fetchFeedbackType() {
        // The token is force-unwrapped, so missing account info or a null token throws a
        // NullPointerException inside the response block.
        launchUIWithResult(responseBlock = {
            ApiClient.apiService.getFeedbackTypes(HomeDataCache.getInstance().accountInfo?.aiotToken!!)
        }, errorCall = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                // A failure is wrapped as a response holding only the code and message, with no
                // data, so collectors of feedbackTypeFlow can handle it like a non-200 reply.
                feedbackTypeFlow.tryEmit(BaseRespRows<FeedbackProblemBean?>().apply {
                    this.code = code
                    this.message = error
                })
            }

            override fun onStatus(code: Int?, message: String?) {
                super.onStatus(code, message)
            }
        }, successBlock = {
            it?.let {
                // The lists are filled only on a 200 code with non-null data, but the response is
                // emitted below either way.
                if (it.code != null && it.code == ResponseCodes.code200 && it.data != null) {
                    problemItems.addAll(it.data!!)
                    // Names are collected in the same order as problemItems, so after a first
                    // fetch into empty lists, index i of problemNames names problemItems[i].
                    problemItems.forEach { item ->
                        problemNames.add(item.name)
                    }
                }
            }
            feedbackTypeFlow.tryEmit(it as BaseRespRows<FeedbackProblemBean?>)
        })
    }

    /**
     * 获取应用版本
     */
    fun getAppVersion(): String {
        // Returns the installed package's integer versionCode as text, so 42 becomes "42"; it is
        // sent as appVersion on submit.
        return BaseApp.context.packageManager.getPackageInfo(BaseApp.context.packageName, 0).versionCode.toString()
    }

    /**
     * 上传附件
     */
    fun uploadFile(path: String) {
        launchUIWithResult(responseBlock = {
            val file = File(path)
            // 创建RequestBody，根据文件类型
            val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())

            // 包装RequestBody到MultipartBody.Part，表单字段名为"file"
            val file1 = MultipartBody.Part.createFormData("file", file.name, requestFile)
            // 获取AIOT认证token
            val token = HomeDataCache.getInstance().accountInfo?.aiotToken
            // 执行文件上传API调用
            ApiClient.apiService.uploadFile(token!!, file1)
        }, errorCall = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                // Errors reach uploadResultFlow in the same shape as successes, so the screen
                // decides from the code whether to use the returned value.
                uploadResultFlow.tryEmit(BaseRespRows<String?>().apply {
                    this.code = code
                    this.message = error
                })
            }

            override fun onStatus(code: Int?, message: String?) {
                super.onStatus(code, message)
            }
        }, successBlock = {
            uploadResultFlow.tryEmit(it as BaseRespRows<String?>)
        })
    }

    /**
     * 调用提交投诉接口
     */
    fun addFeedbackProblem(content: String) {
        // The screen sets feedbackType, openTime, contact and images before this call, and their
        // values are read when the request block runs.
        launchUIWithResult({
            val token = HomeDataCache.getInstance().accountInfo?.aiotToken!!
            val tripInfo = mutableMapOf<String, Any?>()
            tripInfo["feedbackType"] = feedbackType
            tripInfo["feedbackContent"] = content
            tripInfo["images"] = images
            tripInfo["openTime"] = openTime
            // contact starts as an empty string, but if it was set to null this throws; spaceId
            // likewise throws when no current house is cached.
            tripInfo["contact"] = contact!!
            tripInfo["appVersion"] = getAppVersion()
            tripInfo["spaceId"] = HomeDataCache.getInstance().currentHouse?.spaceId!!
            // 创建请求体 RequestBody
            val requestBody = createMapRequestBody(tripInfo)
            ApiClient.apiService.addFeedback(token, requestBody)
        }, errorCall = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                // Submit failures also land on submitResultFlow, with the message taken from the
                // error text.
                submitResultFlow.tryEmit(BaseRespRows<String?>().apply {
                    this.code = code
                    this.message = error
                })
            }

            override fun onStatus(code: Int?, message: String?) {
                super.onStatus(code, message)
            }
        }, successBlock = {
            submitResultFlow.tryEmit(it as BaseRespRows<String?>)
        })
    }
}
