/*
 * Runs three actions on the family member held in HomeDataCache: re-inviting them, changing their
 * identity, or removing them. Each action reads the token, house and member ids from that cache
 * when the request runs, sends it through launchUIWithResult, and pushes the outcome to its own
 * result flow. Success and failure both arrive on the same flow, so one collector handles both.
 * The flows have no replay, so the screen must already be collecting when the request finishes.
 */
package com.elrenix.customer.ui.family.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.ReInviteMemberDTO
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class PersonInfoAcViewModel: BaseViewModel() {

    var selectedIdentity = ""

    // Extra buffer lets tryEmit deliver results without suspending
    val deleteResult = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)

    /**
     * Configured the same way as deleteResult, but carries only identity-change outcomes.
     */
    val updateResult = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)

    val inviteResult = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)

    /**
     * Serializes a ReInviteMemberDTO with gson and posts it to addNewPerson. projectId and spaceId
     * may be null and are passed into the DTO as they are. The token, identity type, iid and phone
     * are forced with !!, so a missing value throws inside the request block.
     */
    fun reInviteMemberMessage() {
        launchUIWithResult(
            responseBlock = {
                val api = ApiClient.instance.getService()
                val cache = HomeDataCache.instance
                val token = cache.accountInfo?.aiotToken!!
                val project = cache.selectedHouse?.projectId
                val space = cache.selectedHouse?.spaceId
                val identity = cache.currentPerson?.identityType!!
                val memberId = cache.currentPerson?.iid!!
                val phone = cache.currentPerson?.phone!!
                val dtoJson = gson.toJson(ReInviteMemberDTO(project, space, identity, memberId, phone))
                api.addNewPerson(token, createJsonRequestBody(dtoJson))
            },
            successBlock = {
                inviteResult.tryEmit(it)
            },
            errorCall = object : RequestCallback {
                // Wraps the failure code and message in an empty BaseRespRows. This lets
                // collectors of inviteResult check one type for both outcomes. The super call runs
                // first, so the callback's default failure handling still happens.
                override fun onFailed(code: Int?, message: String?) {
                    super.onFailed(code, message)
                    val result = BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = message
                    }
                    inviteResult.tryEmit(result)
                }
            }
        )
    }

    /**
     * The new identity comes from the caller, while spaceId, iid and virtual come from the cache.
     * All three are forced non-null, unlike in reInviteMemberMessage.
     */
    fun updateMemberPermission(identityType: String) {
        launchUIWithResult(
            responseBlock = {
                val api = ApiClient.instance.getService()
                val cache = HomeDataCache.instance
                val token = cache.accountInfo?.aiotToken!!
                val args = mapOf(
                    "identityType" to identityType,
                    "spaceId" to cache.selectedHouse?.spaceId!!,
                    "iid" to cache.currentPerson?.iid!!,
                    "virtual" to cache.currentPerson?.virtual!!
                )
                api.changeIdentity(token, args.createMapRequestBody())
            },
            successBlock = {
                updateResult.tryEmit(it)
            },
            errorCall = object : RequestCallback {
                // Gives identity-change failures the same response shape as successes on
                // updateResult.
                override fun onFailed(code: Int?, message: String?) {
                    super.onFailed(code, message)
                    val result = BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = message
                    }
                    updateResult.tryEmit(result)
                }
            }
        )
    }

    /**
     * Needs projectId, spaceId, iid and virtual all present in the cache. Any missing value throws
     * before deletePerson is called.
     */
    fun deleteMemberMessage() {
        launchUIWithResult(
            responseBlock = {
                val api = ApiClient.instance.getService()
                val cache = HomeDataCache.instance
                val token = cache.accountInfo?.aiotToken!!
                val args = mapOf(
                    "projectId" to cache.selectedHouse?.projectId!!,
                    "spaceId" to cache.selectedHouse?.spaceId!!,
                    "iid" to cache.currentPerson?.iid!!,
                    "virtual" to cache.currentPerson?.virtual!!
                )
                api.deletePerson(token, args.createMapRequestBody())
            },
            successBlock = {
                deleteResult.tryEmit(it)
            },
            errorCall = object : RequestCallback {
                // Gives deletion failures the same response shape as successes on deleteResult.
                override fun onFailed(code: Int?, message: String?) {
                    super.onFailed(code, message)
                    val result = BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = message
                    }
                    deleteResult.tryEmit(result)
                }
            }
        )
    }
}
