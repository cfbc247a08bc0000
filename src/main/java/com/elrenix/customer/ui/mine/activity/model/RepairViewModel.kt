/*
 * Backs a repair request form: it loads repair types and addresses, uploads pictures and submits
 * the repair. Each request runs through launchUIWithResult with the cached aiotToken. On success a
 * handler refreshes the local lists, then emits the response to that request's shared flow. On
 * error a BaseRespRows holding only the code and message goes to the same flow, so one collector
 * sees both outcomes. addRepair sends the form fields as they stand when it is called, so
 * collectSelectedContents should run first to bring repairContents up to date.
 */
package com.elrenix.customer.ui.mine.activity.model

import com.blankj.utilcode.util.CollectionUtils
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.CommonSelectorItem
import com.elrenix.commonmodule.bean.RepairTypeAndContentBean
import com.elrenix.commonmodule.bean.RepairTypeAndContentBeanItem
import com.elrenix.commonmodule.bean.VisitorAddressBean
import com.elrenix.commonmodule.bean.VisitorAddressBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import callback.RequestCallback
import app.home.keys.ResponseCodes
import java.io.File

class RepairViewModel : BaseViewModel() {
    var typeIndex = -1

    var repairType = ""

    var spaceId = ""

    var repairAddress = ""

    val repairTypeItems = arrayListOf<RepairTypeAndContentBeanItem>()
    /**
     * Filled in the same order as repairTypeItems, so a position in this list matches the item at
     * that position.
     */
    val repairTypeNames = arrayListOf<String>()
    val repairContentItems = arrayListOf<CommonSelectorItem>()
    var repairContents = mutableListOf<String>()
    var repairPics = mutableListOf<String>()

    // Rebuilds repairContents from the currently selected content items.
    fun collectSelectedContents(): List<String> {
        // The list is cleared in place and returned itself, so a caller holding it sees every
        // later rebuild. An empty repairContentItems yields an empty list.
        repairContents.clear()
        if (CollectionUtils.isEmpty(repairContentItems)) return repairContents
        // This is the same list object as repairContents, not a copy.
        val selectedContents = repairContents
        repairContentItems.forEach {
            if (it.isSelected) selectedContents.add(it.content)
        }
        return selectedContents
    }

    val addressItems = arrayListOf<VisitorAddressBeanItem>()

    /**
     * With replay 0, a value emitted while nothing collects is not kept, so the UI must be
     * collecting before the request finishes. With ten buffered slots and SUSPEND, tryEmit returns
     * false and drops the value only once all ten are taken.
     */
    val repairTypeAndContentFlow =
        MutableSharedFlow<BaseRespRows<RepairTypeAndContentBean>>(0, 10, BufferOverflow.SUSPEND)

    fun fetchRepairTypeAndContent() {
        launchUIWithResult({
            // If no account or token is cached, the !! below throws inside the request block
            // before any call is made.
            val aiotToken = HomeDataCache.getInstance().accountInfo?.aiotToken
            ApiClient.instance.service.getRepairTypeAndContent(
                aiotToken!!
            )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val respRows = BaseRespRows<RepairTypeAndContentBean>()
                respRows.code = code
                respRows.message = error

                repairTypeAndContentFlow.tryEmit(respRows)
            }
        }) {
            onRepairTypeResult(it)
        }
    }

    private fun onRepairTypeResult(rows: BaseRespRows<RepairTypeAndContentBean>?) {
        repairTypeItems.clear()
        repairTypeNames.clear()
        // Only code 200 with non-empty data fills the lists. Any other code still emits, but
        // leaves both lists empty.
        if (rows != null && rows.code == ResponseCodes.code200) {
            if (CollectionUtils.isNotEmpty(rows.data)) {
                repairTypeItems.addAll(rows.data!!)
                repairTypeItems.forEach {
                    repairTypeNames.add(it.typeName)
                }
            }
        }
        // Emitted after the lists are rebuilt, so a collector that reads repairTypeNames on
        // receipt sees the new names.
        repairTypeAndContentFlow.tryEmit(rows!!)
    }

    val uploadFileFlow = MutableSharedFlow<BaseRespRows<String>>(0, 10, BufferOverflow.SUSPEND)

    fun uploadFile(filePath: String) {
        launchUIWithResult({
            val file = File(filePath)
            val fileBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            val filePart = MultipartBody.Part.createFormData("file", file.name, fileBody)
            val aiotToken = HomeDataCache.getInstance().accountInfo?.aiotToken
            ApiClient.instance.service.uploadFile(
                aiotToken!!,
                filePart
            )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val respRows = BaseRespRows<String>()
                respRows.code = code
                respRows.message = error

                uploadFileFlow.tryEmit(respRows)
            }
        }) {
            onUploadFileResult(it)
        }
    }

    private fun onUploadFileResult(rows: BaseRespRows<String>?) {
        uploadFileFlow.tryEmit(rows!!)
    }

    val addRepairFlow = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)

    fun addRepair() {
        launchUIWithResult({
            val aiotToken = HomeDataCache.getInstance().accountInfo?.aiotToken
            // A linked map keeps the keys in the order they are put below when the body is built.
            // A missing cached project makes the !! on the next two lines throw.
            val map = linkedMapOf<String, Any>()
            map["projectId"] = HomeDataCache.getInstance().project?.projectId!!
            map["projectName"] = HomeDataCache.getInstance().project?.projectName!!
            map["repairType"] = repairType
            // Sent as lists, not joined strings. repairPics holds whatever the caller added, for
            // example values taken from uploadFileFlow results.
            map["repairContent"] = repairContents
            map["repairAddress"] = repairAddress
            map["repairPics"] = repairPics
            map["spaceId"] = spaceId
            ApiClient.instance.service.saveRepairInfo(
                aiotToken!!, map.createMapRequestBody()
            )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val respRows = BaseRespRows<Any>()
                respRows.code = code
                respRows.message = error

                addRepairFlow.tryEmit(respRows)
            }
        }) {
            onAddRepairResult(it)
        }
    }

    private fun onAddRepairResult(rows: BaseRespRows<Any>?) {
        addRepairFlow.tryEmit(rows!!)
    }

    val repairAddressFlow =
        MutableSharedFlow<BaseRespRows<VisitorAddressBean?>>(0, 10, BufferOverflow.SUSPEND)

    fun fetchRepairAddress() {
        launchUIWithResult({
            val aiotToken = HomeDataCache.getInstance().accountInfo?.aiotToken
            // Addresses are fetched for the currently cached project only.
            ApiClient.instance.service.getVisitorAddress(
                aiotToken!!, mapOf("projectId" to HomeDataCache.getInstance().project?.projectId!!)
            )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val respRows = BaseRespRows<VisitorAddressBean?>()
                respRows.code = code
                respRows.message = error

                repairAddressFlow.tryEmit(respRows)
            }
        }) {
            onRepairAddressResult(it)
        }
    }

    private fun onRepairAddressResult(rows: BaseRespRows<VisitorAddressBean?>?) {
        // Cleared first, so a failed or empty response leaves no addresses from an earlier load.
        addressItems.clear()
        if (rows != null && rows.code == ResponseCodes.code200) {
            if (CollectionUtils.isNotEmpty(rows.data)) {
                addressItems.addAll(rows.data!!)
            }
        }
        repairAddressFlow.tryEmit(rows!!)
    }
}
