/*
 * Holds the state and network calls of a screen that invites, re-invites, changes the identity of
 * and removes family members of the selected house. Each action method reads the account token,
 * house and current person from HomeDataCache, builds a JSON body and runs the service call
 * through launchUIWithResult from the base class. The success value and any error go out on that
 * action's own SharedFlow. A failure is wrapped as a BaseRespRows holding the error code and
 * message. The screen must collect inviteResult, reInviteResult, updateResult or deleteResult
 * before calling the matching method. permissionList starts with member selected, and
 * getSelectedType reads back the chosen identity type.
 */
package com.elrenix.customer.ui.family.activity.model

import app.home.keys.ViewModes
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.InviteMemberDTO
import com.elrenix.commonmodule.bean.PersonPermissionBean
import com.elrenix.commonmodule.bean.ReInviteMemberDTO
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback

class PersonInviteAcViewModel : BaseViewModel() {
    /**
     * Eight fixed relation words. The first four are male kin and the last four are their female
     * counterparts in the same positions, so index i pairs with i + 4 (0 is father and 4 is
     * mother).
     */
    val relationNames = listOf(
        "爸爸",
        "爷爷",
        "岳父",
        "儿子",
        "妈妈",
        "奶奶",
        "岳母",
        "女儿"
    )

    var pageNum: Int = 1

    var keyword: String = ""

    val permissionList = mutableListOf<PersonPermissionBean>()


    /**
     * With replay 0, a collector only sees results emitted after it subscribed. The 10 extra slots
     * let tryEmit succeed while collectors are slow; once they are full, tryEmit returns false and
     * the result is dropped. The other three result flows use the same settings.
     */
    val inviteResult = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val deleteResult = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val updateResult = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val reInviteResult = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    // 初始化默认的成员/管理员权限选项
    init {
        // Added first and selected, so getSelectedType returns viewTwo until the screen changes
        // the selection.
        permissionList.add(
            PersonPermissionBean(
                name = getLocalizedString(R.string.family_manage_page_identity_member),
                label = getLocalizedString(R.string.common_member_label_text),
                type = ViewModes.accessor.viewTwo,
                isSelected = true
            )
        )
        // Second option, unselected at start, with type viewThree.
        permissionList.add(
            PersonPermissionBean(
                name = getLocalizedString(R.string.family_manage_page_identity_administrator),
                label = getLocalizedString(R.string.common_manage_label_text),
                type = ViewModes.accessor.viewThree,
                isSelected = false
            )
        )
    }

    fun getLocalizedString(resId: Int): String {
        return BaseApp.instance.getString(resId)
    }


    /**
     * Scans in list order and returns the type of the first selected option, so if more than one
     * is marked the earlier entry wins. Returns null when none is selected.
     */
    fun getSelectedType(): String? {
        for (item in permissionList) {
            if(item.isSelected){
                return item.type
            }
        }
        return null
    }

    /**
     * 重新邀请
     */
    fun reInviteMemberMessage(){
        // Re-invites the person stored as current in HomeDataCache rather than one passed in, so
        // that person must be set before the call.
        launchUIWithResult({
            // Throws if there is no account or token. The same check opens every request in this
            // class.
            val token = HomeDataCache.instance.accountInfo?.aiotToken!!
            // projectId and spaceId may be null and go into the JSON as given. identityType, iid
            // and phone are forced and throw when the current person or that field is missing.
            val bodyJson = gson.toJson(
                ReInviteMemberDTO(
                    projectId = HomeDataCache.instance.selectedHouse?.projectId,
                    spaceId = HomeDataCache.instance.selectedHouse?.spaceId,
                    identityType = HomeDataCache.instance.getCurrentPerson()?.identityType!!,
                    personId = HomeDataCache.instance.getCurrentPerson()?.iid!!,
                    phone = HomeDataCache.instance.getCurrentPerson()?.phone!!
                )
            )
            // Re-invite goes to addNewPerson, while a first invite in sendInviteMemberMessage uses
            // addPerson.
            ApiClient.getService().addNewPerson(token,createJsonRequestBody(bodyJson))
        },object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                // Turns a failure into the same BaseRespRows shape as a success, so the collector
                // reads code and message from one type either way.
                reInviteResult.tryEmit(
                    BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = error
                    }
                )
            }

            override fun onMessage(messageId: Int?, message: String?) {
                super.onMessage(messageId, message)
            }
        },{
            // The success response is forced non-null before it is emitted.
            reInviteResult.tryEmit(it!!)
        })
    }

    /**
     * The caller supplies phone, identity type and nickname, while both house ids come from the
     * cache.
     */
    fun sendInviteMemberMessage(phone: String, identityType: String, nickName: String){
        launchUIWithResult({
            val token = HomeDataCache.instance.accountInfo?.aiotToken!!
            // Arguments are positional, so they must stay in the constructor's parameter order.
            val bodyJson = gson.toJson(
                 InviteMemberDTO(
                    HomeDataCache.instance.selectedHouse?.projectId,
                    HomeDataCache.instance.selectedHouse?.spaceId,
                    phone,
                    identityType,
                    nickName
                )

            )
            ApiClient.getService().addPerson(token,createJsonRequestBody(bodyJson))
        },object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                inviteResult.tryEmit(
                    BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = error
                    }
                )
            }

            override fun onMessage(messageId: Int?, message: String?) {
                super.onMessage(messageId, message)
            }
        },{
            inviteResult.tryEmit(it!!)
        })
    }


    /**
     * Changes the identity of the current person in HomeDataCache and sends the given phone and
     * nickname along with it.
     */
    fun updateMemberPermission(identityType: String, nickName: String, phone: String){
        launchUIWithResult({
            val token = HomeDataCache.instance.accountInfo?.aiotToken!!
            // The map holds non-null Any values, which is why each cached field is forced with !!.
            // A missing house or current person throws here instead of sending a null.
            val bodyMap = mutableMapOf<String, Any>().apply {
                put("identityType", identityType)
                put("nickName", nickName)
                put("phone", phone)
                put("spaceId", HomeDataCache.instance.selectedHouse?.spaceId!!)
                put("iid", HomeDataCache.instance.getCurrentPerson()?.iid!!)
                put("virtual", HomeDataCache.instance.getCurrentPerson()?.virtual!!)
            }
            ApiClient.getService().changeIdentity(token,createMapRequestBody(bodyMap))
        },object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                updateResult.tryEmit(
                    BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = error
                    }
                )
            }

            override fun onMessage(messageId: Int?, message: String?) {
                super.onMessage(messageId, message)
            }
        },{
            updateResult.tryEmit(it!!)
        })
    }

    /**
     * Removes the current person from the selected house. Unlike the update, projectId is required
     * and no phone or identity is sent.
     */
    fun deleteMemberMessage(){
        launchUIWithResult({
            val token = HomeDataCache.instance.accountInfo?.aiotToken!!
            val bodyMap = mutableMapOf<String, Any>().apply {
                put("projectId", HomeDataCache.instance.selectedHouse?.projectId!!)
                put("spaceId", HomeDataCache.instance.selectedHouse?.spaceId!!)
                put("iid", HomeDataCache.instance.getCurrentPerson()?.iid!!)
                put("virtual", HomeDataCache.instance.getCurrentPerson()?.virtual!!)
            }
            ApiClient.getService().deletePerson(token,createMapRequestBody(bodyMap))
        },object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                // A failed delete is still emitted, so collectors must check code rather than
                // treat every emission as a removal.
                deleteResult.tryEmit(
                    BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = error
                    }
                )
            }

            override fun onMessage(messageId: Int?, message: String?) {
                super.onMessage(messageId, message)
            }
        },{
            deleteResult.tryEmit(it!!)
        })
    }


}
