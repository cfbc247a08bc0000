/*
 * Backs a support-request screen. It holds a fixed list of issue types, the user's chosen issue
 * and description, and the paths returned by image uploads. Each uploadFile call sends one image
 * and adds the returned path to uploadedImages. createWorkOrder then sends the chosen type, the
 * description, a copy of those paths and contact data from HomeDataCache as JSON. Each call
 * reports success or failure on its own SharedFlow, and with replay 0 a result emitted before
 * anyone collects is lost.
 */
package com.elrenix.customer.ui.mine.activity.model

import android.text.TextUtils
import callback.RequestCallback
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.CreateWorkOrderBean
import com.elrenix.commonmodule.bean.PairQuesBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class PairDetailAcViewModel : BaseViewModel() {

    /**
     * Resolves text through the application context, so the property initializers below can use
     * it.
     */
    fun getResString(id: Int): String {
        return BaseApp.getApp().getString(id)
    }

    //选中的选项
    var checkedIndex = 0

    /**
     * List order is not id order: position 1 holds questionId "2" and position 2 holds "1".
     * createWorkOrder looks issues up by position, so questionIndex 1 sends issueType "2".
     */
    val questions = mutableListOf<PairQuesBean>().apply {
        add(PairQuesBean().apply { name = getResString(R.string.mine_device_damage_text); questionId = "0" })
        add(PairQuesBean().apply { name = getResString(R.string.mine_other_smart_home_issues); questionId = "2" })
        add(PairQuesBean().apply { name = getResString(R.string.mine_device_error_text); questionId = "1" })
    }

    val zigbeeTitles = mutableListOf<String>().apply {
        add(getResString(R.string.device_zigbee_available_title))
    }

    //选中的问题
    var questionIndex = 0
    //问题描述
    var issueDesc = ""
    //选中的图片
    var selectedImages = mutableListOf<String>()
    //已上传的图片
    val uploadedImages = mutableListOf<String>()

    /**
     * 上传文件结果
     */
    val uploadResultFlow = MutableSharedFlow<BaseRespRows<String>>(
        replay = 0, // 订阅者不会收到之前的事件
        extraBufferCapacity = 10, // 可选：缓冲区容量
        onBufferOverflow = kotlinx.coroutines.channels.BufferOverflow.SUSPEND // 缓冲区满时的行为
    )

    /**
     * 创建工单结果
     */
    val workOrderResultFlow = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0, // 订阅者不会收到之前的事件
        extraBufferCapacity = 10, // 可选：缓冲区容量
        onBufferOverflow = kotlinx.coroutines.channels.BufferOverflow.SUSPEND // 缓冲区满时的行为
    )

    fun uploadFile(path: String) {
        launchUIWithResult({
            val file = File(path)
            val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
            val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestFile)
            ApiClient.getService().uploadFile(HomeDataCache.getInstance().accountInfo?.aiotToken!!, multipartBody)
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                uploadResultFlow.tryEmit(BaseRespRows<String>().apply {
                    this.code = code
                    message = error
                })
            }
        }) {
            it?.data?.apply {
                uploadedImages.add(this)
            }
            uploadResultFlow.tryEmit(it!!)
        }
    }

    fun createWorkOrder() {
        launchUIWithResult({
            val issueBean = CreateWorkOrderBean()
            // The contact name falls back to the phone number when the nickname is null or empty.
            // minePersonInfo, currentHouseSecondary and the account token are all dereferenced
            // with !!, so HomeDataCache must hold them before this runs.
            issueBean.contectName =
                if (!TextUtils.isEmpty(HomeDataCache.getInstance().minePersonInfo?.nickname)) {
                    HomeDataCache.getInstance().minePersonInfo?.nickname!!
                } else {
                    HomeDataCache.getInstance().minePersonInfo?.phone!!
                }
            issueBean.contectPhone = HomeDataCache.getInstance().minePersonInfo?.phone!!
            issueBean.issueDesc = issueDesc
            // Copies the paths so the bean does not share uploadedImages. Only uploads that
            // finished before this call are included.
            issueBean.issueImages = mutableListOf<String>().apply { addAll(uploadedImages) }
            issueBean.issueType = questions[questionIndex].questionId
            issueBean.spaceId = HomeDataCache.getInstance().currentHouseSecondary?.spaceId!!
            ApiClient.getService().createWorkOrder(HomeDataCache.getInstance().accountInfo?.aiotToken!!, createJsonRequestBody(gson.toJson(issueBean)))
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                workOrderResultFlow.tryEmit(BaseRespRows<Any>().apply {
                    this.code = code
                    message = error
                })
            }
        }) {
            workOrderResultFlow.tryEmit(it!!)
        }
    }
}
