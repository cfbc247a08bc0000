/*
 * Backs a message list screen by loading the messages of one type, answering an invitation and
 * deleting all messages of a type. Each server reply goes to that action's own shared flow for the
 * screen to collect; on failure, a reply holding only the error code and text goes there instead.
 * Callers set messageType before loading or deleting, and set agreeFlag before answering an
 * invite. Loaded items are kept in messageItems. A polling job, started and cancelled on demand,
 * pushes "success" to the toast flow on each tick.
 */
package com.elrenix.customer.ui.message.model

import androidx.lifecycle.viewModelScope
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.InviterExtendBean
import com.elrenix.commonmodule.bean.ItemListBean
import com.elrenix.commonmodule.bean.MessageBean
import com.elrenix.commonmodule.utils.HomeDataCache
import callback.RequestCallback
import app.home.keys.ResponseCodes
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class MessageFragmentViewModel : BaseViewModel() {


    /**
     * getMessageData sends nothing while this is null or empty, and deleteMessage requires it to
     * be non-null.
     */
    var messageType: String? = null
    var messageStatus: Int? = null

    /**
     * One load asks for pageCount times pageSize items from page 0; for example, 3 and 20 ask for
     * 60.
     */
    var pageCount = 1
    var pageSize = 20


    val messageItems: MutableList<ItemListBean> = mutableListOf()
    /**
     * These flows have no replay and room for 10 extra values, and tryEmit drops a value when no
     * collector is subscribed, so the screen must collect before replies arrive.
     */
    private val messageDataFlow = MutableSharedFlow<BaseRespRows<MessageBean>>(extraBufferCapacity = 10)
    private  val inviteResultFlow = MutableSharedFlow<BaseRespRows<Any>>(extraBufferCapacity = 10)
    private  val deleteResultFlow = MutableSharedFlow<BaseRespRows<Any>>(extraBufferCapacity = 10)
    private val toastFlow = MutableSharedFlow<String>(extraBufferCapacity = 10)

    fun getToastFLow() = toastFlow
    fun getMessageDataFlow() = messageDataFlow
    fun getInviteResultFlow() = inviteResultFlow
    fun getDeleteResultFlow() = deleteResultFlow

    /**
     * Sent as the "flag" of the invite answer, so it must be set before requestAgreeOrRefuseInvite
     * is called.
     */
    var agreeFlag = false

    var inviter: InviterExtendBean? = null

    /**
     * 开始轮询，每个间隔向 toastFlow 发送 "success"
     */
    fun startPolling() {
        // Cancelling first means repeated calls leave only the newest polling job running.
        cancelPolling()
        pollJob = countDownCoroutine(
            999999999,
            1,
            viewModelScope,
            onTick = {

                toastFlow.tryEmit("success")
            },
            onStart = {},
            onEnd = {}
        )
    }

    private var pollJob: Job? = null

    fun cancelPolling() {
        // The job is cancelled but the reference is kept until the next startPolling replaces it.
        pollJob?.let { Job -> Job.cancel() }
    }


    /**
     * Each call reloads every loaded page in one request instead of appending a page, so raising
     * pageCount grows the list while keeping it in server order.
     */
    fun getMessageData() {
        messageType ?: return
        if (messageType.isNullOrEmpty()) return
        launchUIWithResult(
            {
                // The token comes from the cached account, and the call throws if no account bean
                // or token is cached.
                ApiClient.service.getMessagePage(
                    HomeDataCache.instance.getAccountIdBean()?.aiotToken!!,
                    createJsonRequestBody(
                        gson.toJson(
                            mapOf(
                                "pageNum" to 0,
                                "pageSize" to pageCount * pageSize,
                                "type" to messageType!!
                            )
                        )
                    )
                )
            },
            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)

                    // Errors are wrapped in a response with only code and message, so collectors
                    // read failures and successes from the same flow.
                    val result = BaseRespRows<MessageBean>()
                    result.code = code
                    result.message = error
                    messageDataFlow.tryEmit(result)

                }
            },
            successBlock = {
                if (messageItems.isNotEmpty()) {
                    // The list is cleared before the code is checked, so a non-200 reply leaves it
                    // empty even though that reply is still emitted.
                    messageItems.clear()
                }

                if (it != null && it.code == ResponseCodes.code200)
                    messageItems.addAll(it.data?.itemList!!)


                messageDataFlow.tryEmit(it!!)
            }
        )
    }

    /**
     * 拒绝或接受邀请
     */
    fun requestAgreeOrRefuseInvite(id: String?) {
        launchUIWithResult(
            {
                // The id must be non-null; agreeFlag decides whether the invitation is accepted or
                // refused.
                ApiClient.service.handleMessage(
                    HomeDataCache.instance.getAccountIdBean()?.aiotToken!!,
                    createJsonRequestBody(
                        gson.toJson(
                            mapOf(
                                "messageId" to id!!,
                                "flag" to agreeFlag
                            )
                        )
                    )
                )
            },
            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)

                    val result = BaseRespRows<Any>()
                    result.code = code
                    result.message = error
                    inviteResultFlow.tryEmit(result)

                }
            },
            successBlock = {
                @Suppress("UNCHECKED_CAST") inviteResultFlow.tryEmit(it as BaseRespRows<Any>)
            }
        )
    }

    /**
     * 删除所有消息
     */
    fun deleteMessage() {
        launchUIWithResult(
            {
                // Removes every message of the current messageType in one request, with the reply
                // or error going to deleteResultFlow.
                ApiClient.service.deleteMessagesByType(
                    HomeDataCache.instance.getAccountIdBean()?.aiotToken!!,
                    createJsonRequestBody(
                        gson.toJson(
                            mapOf(
                                "messageType" to messageType!!,
                            )
                        )
                    )
                )
            },
            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)

                    val result = BaseRespRows<Any>()
                    result.code = code
                    result.message = error
                    deleteResultFlow.tryEmit(result)

                }
            },
            successBlock = {
                deleteResultFlow.tryEmit(it!!)
            }
        )
    }
}
