/*
 * Holds the data for the "mine" page: two fixed menu lists and three server calls whose results
 * are pushed to SharedFlows for the page to collect. Each call sends the cached account's token,
 * or "" when no account is cached. On failure, failure() builds an otherwise empty response that
 * carries only the code and message, so each request has one stream and collectors must check the
 * code. Members from loadVerifyPersons are kept in verifiedPersons. personMembers is a separate
 * list that callers set and read themselves.
 */
package com.elrenix.customer.ui.mine.fragment.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.MinePersonInfoBean
import com.elrenix.commonmodule.bean.PersonMemberBean
import com.elrenix.commonmodule.bean.PersonMemberBeanItem
import com.elrenix.commonmodule.bean.SettingBean
import com.elrenix.commonmodule.bean.UnReadMessageBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

/**
 * 我的：账号信息、未读消息、家庭成员、菜单
 */
class MineFgViewModel : BaseViewModel() {

  /**
   * The entries are in display order and all use one icon. getMainSettings returns this same
   * mutable list, so a change a caller makes is seen by every later caller.
   */
  private val mainSettings = mutableListOf(
    SettingBean(R.string.mine_page_message_title, R.drawable.menu_mine),
    SettingBean(R.string.mine_page_family_title, R.drawable.menu_mine),
    SettingBean(R.string.mine_page_community_service_title, R.drawable.menu_mine),
    SettingBean(R.string.mine_page_community_title, R.drawable.menu_mine),
    SettingBean(R.string.mine_log, R.drawable.menu_mine),
    SettingBean(R.string.mine_service, R.drawable.menu_mine),
    SettingBean(R.string.person_cus_service, R.drawable.menu_mine),
    SettingBean(R.string.device_gallery, R.drawable.menu_mine),
    SettingBean(R.string.mine_auth, R.drawable.menu_mine)
  )
  private val helpSettings = mutableListOf(
    SettingBean(R.string.mine_rate, R.drawable.menu_mine),
    SettingBean(R.string.person_help_center, R.drawable.menu_mine),
    SettingBean(R.string.setting_page_title, R.drawable.menu_mine)
  )
  private val verifiedPersons = mutableListOf<PersonMemberBeanItem>()
  private var personMembers = mutableListOf<PersonMemberBeanItem>()

  /**
   * There is no replay, so only collectors that are already subscribed receive a result. The ten
   * extra slots let tryEmit succeed while a slow collector catches up.
   */
  val accountInfoFlow: MutableSharedFlow<BaseRespRows<MinePersonInfoBean>> =
    MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)
  val unReadMessageFlow: MutableSharedFlow<BaseRespRows<UnReadMessageBean?>> =
    MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)
  val verifyPersonsFlow: MutableSharedFlow<BaseRespRows<PersonMemberBean>> =
    MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

  fun getMainSettings() = mainSettings
  fun getHelpSettings() = helpSettings
  /**
   * Typed as a read-only List but backed by the live list, so its contents change after each
   * successful loadVerifyPersons.
   */
  fun getVerifiedPersons(): List<PersonMemberBeanItem> = verifiedPersons
  fun getPersonMembers() = personMembers
  /**
   * Stores the caller's list itself rather than a copy, so later changes to that list show through
   * getPersonMembers.
   */
  fun setPersonMembers(list: MutableList<PersonMemberBeanItem>) {
    personMembers = list
  }

  /**
   * Read fresh on each call, so a request made after the account changes uses the new token.
   */
  private fun token() = HomeDataCache.instance.getAccountInfo()?.aiotToken ?: ""

  /**
   * Generic, so each flow gets an error callback of its own response type. After the base handling
   * in super.onError, it wraps the server code and message in an empty BaseRespRows and emits it
   * on that flow.
   */
  private fun <T> failure(flow: MutableSharedFlow<BaseRespRows<T>>) = object : RequestCallback {
    override fun onError(code: Int?, error: String?) {
      super.onError(code, error)
      flow.tryEmit(BaseRespRows<T>().apply {
        this.code = code
        message = error
      })
    }
  }

  fun loadAccountInfo() {
    // Read when the call is made, so the request is for whichever house is current at that moment.
    // It is "" when no house is cached.
    val projectId = HomeDataCache.instance.getCurrentHouse()?.projectId ?: ""
    launchUIWithResult({
      ApiClient.getService().selectAccount(token(), createMapRequestBody(mapOf("projectId" to projectId)))
    }, failure(accountInfoFlow)) {
      accountInfoFlow.tryEmit(it)
    }
  }

  fun loadUnReadMessage() {
    launchUIWithResult({ ApiClient.getService().getUnreadMessageCount(token()) }, failure(unReadMessageFlow)) {
      unReadMessageFlow.tryEmit(it)
    }
  }

  /** The current house's members; the list is kept for the member strip. Before the house list is in there is no house to ask about. */
  fun loadVerifyPersons() {
    // return ends the call without emitting anything, so collectors of verifyPersonsFlow get no
    // result at all until a house is current.
    val spaceId = HomeDataCache.instance.getCurrentHouse()?.spaceId ?: return
    launchUIWithResult({
      ApiClient.getService().getPersonMemberList(token(), mapOf("spaceId" to spaceId))
    }, failure(verifyPersonsFlow)) {
      // Cleared first, so a reply with null data leaves the list empty instead of holding the
      // previous house's members.
      verifiedPersons.clear()
      it.data?.let { list -> verifiedPersons.addAll(list) }
      verifyPersonsFlow.tryEmit(it)
    }
  }
}
