/*
 * Runs the house-detail network calls (delete the house binding, remove a person, list members,
 * rename or relocate the house) through launchUIWithResult, reading the token and house ids from
 * the HomeDataCache singleton. Each operation reports on its own shared flow, and failures are
 * wrapped into a BaseRespRows carrying the error code and message, so a collector handles success
 * and failure on one stream. Listing members and renaming write back into
 * HomeDataCache.selectedHouse on success, and switchToNextHouse reads the cached house list.
 * accountInfo and selectedHouse must be set before any request, otherwise the non-null assertions
 * throw inside the response block.
 */
package com.elrenix.customer.ui.family.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.PersonMemberBean
import com.elrenix.commonmodule.bean.PersonMemberBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class FamilyDetailAcViewModel : BaseViewModel() {

    var spaceName: String? = null
    /**
     * Filled only by getVerifyPersons, which replaces it wholesale after a code-200 response with
     * non-empty data; errors or empty results leave the previous contents in place.
     */
    val members: MutableList<PersonMemberBeanItem> = mutableListOf()
    /**
     * No replay and ten extra buffer slots: tryEmit with no collector discards the value, and when
     * ten values are already waiting for a slow collector tryEmit returns false and drops the new
     * one, and that return value is ignored throughout.
     */
    val verifyPersonsResult: MutableSharedFlow<BaseRespRows<PersonMemberBean>> = MutableSharedFlow(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Same buffering as verifyPersonsResult; renameFamily emits here.
     */
    val renameResult: MutableSharedFlow<BaseRespRows<Any>> = MutableSharedFlow(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Same buffering; fed by reLocationFamily.
     */
    val relocateResult: MutableSharedFlow<BaseRespRows<Any>> = MutableSharedFlow(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Same buffering; fed by deleteFamily.
     */
    val deleteFamilyResult: MutableSharedFlow<BaseRespRows<Any>> = MutableSharedFlow(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Same buffering; fed by deleteMember.
     */
    val deleteMemberResult: MutableSharedFlow<BaseRespRows<Any>> = MutableSharedFlow(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Sends the selected house's projectId and spaceId as a map request body.
     */
    fun deleteFamily() {
        launchUIWithResult(
            responseBlock = {
                ApiClient.getService().deleteHouseBind(
                    token = HomeDataCache.instance.accountInfo?.aiotToken!!,
                    params = createMapRequestBody(
                        mapOf(
                            Pair("projectId", HomeDataCache.instance.selectedHouse?.projectId!!),
                            Pair("spaceId", HomeDataCache.instance.selectedHouse?.spaceId!!)
                        )
                    )
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(errorCode: Int?, errorMsg: String?) {
                    deleteFamilyResult.tryEmit(BaseRespRows<Any>().apply { code = errorCode; message = errorMsg })
                }
            },
            successBlock = {
                deleteFamilyResult.tryEmit(it!!)
            }
        )
    }

    /**
     * Identifies the person by the selected house's personId, sent as iid together with a fixed
     * virtual value of "0".
     */
    fun deleteMember() {
        launchUIWithResult(
            responseBlock = {
                ApiClient.getService().deletePerson(
                    token = HomeDataCache.instance.accountInfo?.aiotToken!!,
                    params = createMapRequestBody(
                        mapOf<String, Any>(
                            Pair("projectId", HomeDataCache.instance.selectedHouse?.projectId!!),
                            Pair("spaceId", HomeDataCache.instance.selectedHouse?.spaceId!!),
                            Pair("iid", HomeDataCache.instance.selectedHouse?.personId!!),
                            Pair("virtual", "0")
                        )
                    )
                )
            },
            errorCall = object : RequestCallback{
                override fun onError(errorCode: Int?, errorMsg: String?) {
                    // Runs the interface's own onError before emitting, which the other error
                    // handlers here skip.
                    super.onError(errorCode, errorMsg)
                    deleteMemberResult.tryEmit(BaseRespRows<Any>().apply { code = errorCode; message = errorMsg })
                }
            },
            successBlock = { deleteMemberResult.tryEmit(it!!) }

        )
    }

    /**
     * Unlike the other calls, the ids go as a plain map rather than through createMapRequestBody.
     */
    fun getVerifyPersons() {
        launchUIWithResult(
            responseBlock = {
                ApiClient.getService().getPersonMemberList(
                    token = HomeDataCache.instance.accountInfo?.aiotToken!!,
                    params = mapOf(
                        Pair("projectId", HomeDataCache.instance.selectedHouse?.projectId!!),
                        Pair("spaceId", HomeDataCache.instance.selectedHouse?.spaceId!!)
                    )
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(errorCode: Int?, errorMsg: String?) {
                    verifyPersonsResult.tryEmit(BaseRespRows<PersonMemberBean>().apply { code = errorCode; message = errorMsg })
                }
            },
            successBlock = { rows ->
                rows?.let {
                    // For example, code 200 with an empty data list skips the refresh, but the
                    // response is still emitted below.
                    if (it.code == ResponseCodes.code200 && !it.data.isNullOrEmpty()) {
                        if (members.isNotEmpty()) {
                            members.clear()
                        }
                        // addAll copies the response elements into the existing list, so holders
                        // of the members reference see the new contents.
                        members.addAll(rows.data as MutableCollection<PersonMemberBeanItem>)

                        // Sync the selected house's identity type with the first matching member
                        for (item in members) {
                            // The first member whose iid equals the cached personId wins; if none
                            // matches, identityType keeps its old value.
                            if (HomeDataCache.instance.selectedHouse?.personId == item.iid) {
                                HomeDataCache.instance.selectedHouse?.identityType =
                                    item.identityType
                                break
                            }
                        }
                    }
                }
                verifyPersonsResult.tryEmit(rows!!)
            }
        )
    }

    /**
     * Uses the same renameHouse endpoint as renameFamily but sends areaName and areaCode instead
     * of spaceName, and leaves HomeDataCache unchanged.
     */
    fun reLocationFamily(areaCode: String, areaName: String) {
        launchUIWithResult(
            responseBlock = {
                ApiClient.getService().renameHouse(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    createMapRequestBody(
                        mapOf(
                            Pair("areaName", areaName),
                            Pair("areaCode", areaCode),
                            Pair("spaceId", HomeDataCache.instance.selectedHouse?.spaceId!!),
                        )
                    )
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(errorCode: Int?, errorMsg: String?) {
                    relocateResult.tryEmit(BaseRespRows<Any>().apply {
                        code = errorCode
                        message = errorMsg
                    })
                }
            },
            successBlock = {
                relocateResult.tryEmit(it!!)
            }
        )
    }

    /**
     * The parameter shadows the spaceName property, so only the cached selected house is updated,
     * not this view model's field.
     */
    fun renameFamily(spaceName: String) {
        launchUIWithResult(
            responseBlock = {
                ApiClient.getService().renameHouse(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    createMapRequestBody(
                        mapOf(
                            Pair("spaceName", spaceName),
                            Pair("spaceId", HomeDataCache.instance.selectedHouse?.spaceId!!),
                        )
                    )
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(errorCode: Int?, errorMsg: String?) {
                    renameResult.tryEmit(BaseRespRows<Any>().apply { code = errorCode; message = errorMsg })
                }
            },
            successBlock = {
                it?.let {
                    // The cache changes only on code 200, so after a failed rename the screen can
                    // still read the old name from selectedHouse.
                    if (it.code == ResponseCodes.code200) {
                        HomeDataCache.instance.selectedHouse?.spaceName = spaceName
                    }
                }
                renameResult.tryEmit(it!!)
            }
        )
    }

    // When the selected house is the current one, make the following house in the list current
    fun switchToNextHouse() {
        // Nothing changes unless the house being viewed is also the current house.
        if (HomeDataCache.instance.selectedHouse?.spaceId != HomeDataCache.instance.currentHouse?.spaceId) {
            return
        }

        // If no entry matches the current spaceId, the search leaves 0 and the house at index 1
        // becomes current (index 0 in a one-house list).
        var currentIndex = 0
        for ((index, item) in HomeDataCache.instance.houseList.withIndex()) {
            if (item.spaceId == HomeDataCache.instance.currentHouse?.spaceId) {
                currentIndex = index
                break
            }
        }
        // Wraps around: with three houses and the current at index 2 the next index is 0; with one
        // house it picks that same house again.
        val nextIndex = if (currentIndex < HomeDataCache.instance.houseList.size - 1) currentIndex + 1 else 0

        HomeDataCache.instance.saveCurrentHouse(HomeDataCache.instance.houseList[nextIndex])
    }


}
