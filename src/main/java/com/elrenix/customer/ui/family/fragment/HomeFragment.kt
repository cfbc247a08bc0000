/*
 * Drives the home screen: a horizontally paged notification carousel with indicator dots, a notice
 * banner and a vertical list of group-control cards, all fed from HomeDataCache and
 * HomeFgViewModel. setListener wires the tile clicks and collects many ViewModel flows; flows that
 * change which cards exist call updateCardList, and flows that only change card values call
 * notifyDataSetChanged on the existing adapter. handleNotification rebuilds the whole notification
 * list from cached lists and mmkv, hands it to the ViewModel, and then updateEventList and
 * updatePointAdapter copy that list into their adapters. Each of the three adapters is built on
 * its first update and reused afterwards. onDestroyView nulls them so the next view gets fresh
 * ones. The selected carousel index lives in the ViewModel and is shared by the carousel scroll
 * listener and the dot renderer.
 */
package com.elrenix.customer.ui.family.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.AuthBean
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.bean.DeviceStatus
import com.elrenix.commonmodule.bean.LightBean
import com.elrenix.commonmodule.bean.NotificationExtras
import com.elrenix.commonmodule.bean.PersonMemberBeanItem
import com.elrenix.commonmodule.bean.RoomBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.RemindUtils
import com.elrenix.customer.R
import app.binding2.FragmentHomeBinding
import com.elrenix.customer.ui.family.activity.CardManageAc
import com.elrenix.customer.ui.family.activity.DeviceGroupDetailAc
import com.elrenix.customer.ui.family.activity.H5DetailAc
import com.elrenix.customer.ui.family.activity.HealthDeviceAc
import com.elrenix.customer.ui.family.fragment.model.HomeFgViewModel
import com.elrenix.customer.ui.mine.activity.MineAuthorAc
import com.elrenix.customer.ui.mine.activity.VisitorActivity
import com.elrenix.customer.ui.setting.activity.EnvAc
import com.elrenix.customer.util.MapNavigator
import com.elrenix.customer.widget.ConfirmPopup
import com.elrenix.customer.widget.ListPopup
import com.elrenix.customer.widget.PermissionTipsPopupWindow
import com.elrenix.tablet.widgets.RecyclerViewNoBugLinearLayoutManager
import app.adapter.NotificationAdapter
import app.adapter.HomeCardAdapter
import app.view.clickWithTrigger
import app.view.FragmentBindingDelegate
import app.view.dp
import app.home.keys.CardTypes
import app.home.keys.NotifyTypes
import app.home.keys.HomeCardKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import event.EventMessage
import base.BaseFragment

class HomeFragment : BaseFragment(R.layout.fragment_home){

    /**
     * Obtained lazily through ViewModelProvider scoped to this fragment, so the notification list,
     * selected index, mmkv and gson it exposes outlive a view rebuild.
     */
    val viewModel: HomeFgViewModel by lazy {
        ViewModelProvider(this)[HomeFgViewModel::class.java]
    }
    val binding: FragmentHomeBinding by FragmentBindingDelegate(FragmentHomeBinding::class.java)
    /**
     * Stays null until the first updateEventList builds it. onDestroyView resets it so the next
     * update builds a new adapter for the new RecyclerView instead of reusing one bound to the
     * destroyed view.
     */
    var eventAdapter: BaseQuickAdapter<NotificationExtras, BaseViewHolder>? = null
        private set
    /**
     * Adapter for the indicator dots, created by the first updatePointAdapter call and reset in
     * onDestroyView like eventAdapter.
     */
    var pointAdapter: BaseQuickAdapter<NotificationExtras, BaseViewHolder>? = null
        private set
    /**
     * Built by the first updateCardList call. Flow collectors reach it through safe calls, so
     * refresh signals that arrive before it exists do nothing.
     */
    var cardAdapter: HomeCardAdapter? = null
    /**
     * Kept so the dialog's own confirm callback can dismiss it.
     */
    var authDialog: ConfirmPopup? = null
        private set
    /**
     * Holds the last popup opened by showPopup; dismissPermissionTips closes only this one.
     */
    private var popupWindow: PermissionTipsPopupWindow? = null
    /**
     * Kept so the picker's item callback can dismiss it before navigating.
     */
    private var mapPicker: ListPopup? = null



    companion object {
        /**
         * Always attaches an empty Bundle as arguments.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Does nothing here; data arrives through initData and the flows collected in setListener.
     */
    override fun loadData() {}

    override fun initData() {
        LogUtils.log("record launch time HomeFragment initData")
        // Verified persons are requested only when a current house is set. The fragment reacts to
        // verifyPersonList by rebuilding the cards.
        if(HomeDataCache.getInstance().getCurrentHouse() != null){
            viewModel.loadVerifyPersons("initData")
        }
        // Builds or refreshes the carousel and dots from whatever list the ViewModel holds at this
        // point, which may be empty; the pushLayout is then hidden.
        updateEventList()
        updatePointAdapter()
        // Writes false under APP_LAUNCH each time initData runs.
        viewModel.mmkv.encode("APP_LAUNCH",false)
    }

    /**
     * Job returned by observeEvent. It is kept only so onDestroyView can cancel it.
     */
    private var refreshJob: Job? = null

    override fun setListener() {
        // Each group tile opens DeviceGroupDetailAc with its own CardTypes value. The notice
        // layout closes the banner instead.
        clickWithTrigger(binding.cardManageLayout, onClick = ::onCardManageClick)
        clickWithTrigger(binding.envLayout, onClick = ::onEnvGroupClick)
        clickWithTrigger(binding.healthLayout, onClick = ::onHealthGroupClick)
        clickWithTrigger(binding.safeLayout, onClick = ::onSecurityGroupClick)
        clickWithTrigger(binding.playLayout, onClick = ::onOtherGroupClick)
        clickWithTrigger(binding.groupHouseBinding.llNotice, onClick = ::onCloseTipClick)
        clickWithTrigger(binding.lightLayout, onClick = ::onHouseGroupClick)

        // Every collector runs in the view lifecycle scope, so it ends when the view is destroyed.
        // handleNotification also drops items while the fragment is hidden.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.notificationFlow.collect { handleNotification(it) } }
        // Invite and stop-debug results change the notification set, so both carousel and dots are
        // redrawn.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.inviteHouseResultState.collect { updateEventList(); updatePointAdapter() } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.verifyPersonList.collect { updateCardList() } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.homeDeviceGroupResultState.collect { updateCardList() } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.cardListResultState.collect { updateCardList() } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.stopDebugResultState.collect { updateEventList(); updatePointAdapter() } }
        // Environment, health and device-status results only change values inside existing cards.
        // They redraw without rebuilding, unlike the updateCardList collectors.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.envDataResultState.collect { cardAdapter?.notifyDataSetChanged() } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.cardEnvResultState.collect { cardAdapter?.notifyDataSetChanged() } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.cardHealthResultState.collect { cardAdapter?.notifyDataSetChanged() } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.mainScreenResultState.collect { updateCardList() } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.deviceStatusResultState.collect { cardAdapter?.notifyDataSetChanged() } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.refreshState.collect { updateCardList() } }
        viewLifecycleOwner.lifecycleScope.launch {
            // The handler is dispatched on Dispatchers.Main, so handleEvent may touch views
            // directly. The returned job is stored for cancellation in onDestroyView.
            setRefreshJob(viewModel.observeEvent(false, Dispatchers.Main) { event -> handleEvent(event) })
        }
    }

    /** 事件总线消息处理 */
    private fun handleEvent(event: EventMessage) {
        // Codes not listed here are ignored. For example, code 138 with data "04005" writes false
        // under storage key 20 and then rebuilds the cards.
        when (event.code) {
            106 -> {
                // Code 106 is skipped while the fragment is hidden; code 709 reloads regardless.
                if (isHidden) {
                    return
                }
                viewModel.loadVerifyPersons("REFRESH_DEVICE_LIST")
            }
            709 -> {
                viewModel.loadVerifyPersons("REFRESH_CARD_DATA")
            }
            119 -> {
                // Code 119 must carry a NotificationExtras. Null data is dropped, and any other
                // type fails the cast.
                if (event.data == null) {
                    return
                }
                handleNotification(event.data as NotificationExtras)
            }
            120 -> {
                // Code 120 passes the string form of its data, so null data arrives as "null".
                viewModel.onDeviceStatusChanged(event.data.toString())
            }
            137 -> {
                updateCardList()
            }
            138 -> {
                // These category-to-key pairs are the same ones onTypeSelected clears before
                // opening a device of that category: 04004 with 19, 04005 with 20 and 04006 with
                // 18. Any other data only rebuilds the cards.
                when (event.data.toString()) {
                    "04004" -> viewModel.mmkv.encode(HomeDataCache.getInstance().getStorageKey(19), false)
                    "04005" -> viewModel.mmkv.encode(HomeDataCache.getInstance().getStorageKey(20), false)
                    "04006" -> viewModel.mmkv.encode(HomeDataCache.getInstance().getStorageKey(18), false)
                }
                updateCardList()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the event-bus job and drops all adapters, so later calls rebuild them against
        // the new view.
        refreshJob?.cancel()
        eventAdapter = null
        pointAdapter = null
        cardAdapter = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, with one call for each of six types. debugType and smsType, which
        // handleNotification also accepts, are not requested here.
        viewModel.parseNotification(NotifyTypes.inviterType)
        viewModel.parseNotification(NotifyTypes.noticeType)
        viewModel.parseNotification(NotifyTypes.aiNoticeType)
        viewModel.parseNotification(NotifyTypes.healthType)
        viewModel.parseNotification(NotifyTypes.calendarType)
        viewModel.parseNotification(NotifyTypes.commuteType)
    }

    private fun onCardManageClick(layout: LinearLayout) {
        // Two guards show the same tip: card info must exist, and cardItems must be non-empty.
        // Only then does the management screen open.
        if (HomeDataCache.getInstance().getCardInfo() == null) {
            LogUtils.log("\u5361\u7247\u6570\u636e\u4e3a\u7a7a")
            showError(getString(R.string.null_data_tip))
            return
        }

        if (com.blankj.utilcode.util.CollectionUtils.isEmpty(HomeDataCache.getInstance().cardItems)) {
            LogUtils.log("\u5361\u7247\u6570\u636e\u4e3a\u7a7a")
            showError(getString(R.string.null_data_tip))
            return
        }
        CardManageAc.start(requireActivity())
    }

    /** 客厅群控 */
    private fun onHouseGroupClick(view: RelativeLayout) {
        DeviceGroupDetailAc.start(requireActivity(), CardTypes.lightCard)
    }

    /** 环境群控 */
    private fun onEnvGroupClick(view: RelativeLayout) {
        DeviceGroupDetailAc.start(requireActivity(), CardTypes.envCard)
    }

    /** 健康群控 */
    private fun onHealthGroupClick(view: RelativeLayout) {
        DeviceGroupDetailAc.start(requireActivity(), CardTypes.healthCard)
    }

    /** 安防群控 */
    private fun onSecurityGroupClick(view: RelativeLayout) {
        DeviceGroupDetailAc.start(requireActivity(), CardTypes.safeCard)

    }

    /** 娱乐群控 */
    private fun onOtherGroupClick(view: RelativeLayout) {
        DeviceGroupDetailAc.start(requireActivity(), CardTypes.sensorCard)
    }

    /** 关闭提醒 */
    private fun onCloseTipClick(layout: LinearLayout) {
        // Hides the banner and writes an empty string under storage key 8. The banner becomes
        // visible again only when handleNotification receives a noticeType item.
        binding.groupHouseBinding.llNotice.visibility = View.GONE
        HomeDataCache.getMmkv().encode(HomeDataCache.getInstance().getStorageKey(8),"")
    }

    fun dismissPermissionTips() {
        // A no-op when no permission popup has been shown yet.
        popupWindow?.dismiss()
    }

    /** 逻辑处理 */
    @SuppressLint("NotifyDataSetChanged")
    fun updateEventList() {
        try {
            // The push area is hidden when the list is empty, and the dots are hidden when it
            // holds exactly one item. For example, three notifications show both, while one
            // notification shows the carousel without dots.
            if (viewModel.getNotifications().isNotEmpty()) {
                if(viewModel.getNotifications().size == 1){
                    binding.recyclerViewPoint.visibility = View.GONE
                }else{
                    binding.recyclerViewPoint.visibility = View.VISIBLE
                }
                binding.pushLayout.visibility = View.VISIBLE
            }else{
                binding.pushLayout.visibility = View.GONE
            }
            if (eventAdapter != null) {
                // The adapter gets a copy, so later removals from viewModel.getNotifications() in
                // the confirm handlers do not change the adapter data until the next update.
                val temp: MutableList<NotificationExtras> = arrayListOf()
                temp.addAll(viewModel.getNotifications())
                eventAdapter!!.setNewInstance(temp)
                if (!eventAdapter!!.data.isNullOrEmpty()) {
                    // Keeps the selected index inside the new data. For example, index 3 with two
                    // items becomes 1, and the carousel scrolls there. With empty data the index
                    // is left unchanged.
                    if (viewModel.getSelectedIndex() >= eventAdapter!!.data.size) {
                        viewModel.setSelectedIndex(eventAdapter!!.data.size - 1)
                    }
                    binding.recyclerViewPush.smoothScrollToPosition(viewModel.getSelectedIndex())
                }
                // The early return skips the one-time layout manager, snap helper and scroll
                // listener setup below, which the first call has already attached.
                eventAdapter!!.notifyDataSetChanged()
                return
            }
            val temp: MutableList<NotificationExtras> = arrayListOf()
            temp.addAll(viewModel.getNotifications())
            // On the first call the adapter is created with the listener below. Every confirm
            // branch ends by removing the item and calling updateEventList and updatePointAdapter,
            // which take the update path above.
            eventAdapter = NotificationAdapter(
                requireActivity(),
                temp,
                object : NotificationAdapter.OnNoticeActionListener {
                    override fun onConfirm(remindItem: NotificationExtras) {
                        // handleNotification sets itemType 1 for the stored remind and 2 for auth
                        // entries. Types 3 to 7 come with the cached lists. Types 3 to 7 each
                        // clear their own source; every other type falls to the
                        // location-permission branch.
                        when (remindItem.itemType) {
                            3 -> {
                                // Type 3 deletes the reminder from the calendar remind list and
                                // rewrites that list as JSON under storage key 24. This rewrite
                                // happens only when the reminder was present.
                                if (HomeDataCache.getInstance().getCalendarRemindList().contains(remindItem)) {
                                    HomeDataCache.getInstance().getCalendarRemindList().remove(remindItem)
                                    viewModel.mmkv.encode(
                                        HomeDataCache.getInstance().getStorageKey(24),
                                        viewModel.gson.toJson(HomeDataCache.getInstance().getCalendarRemindList())
                                    )
                                }
                                viewModel.getNotifications().remove(remindItem)
                                // Only the first calendar event with the same id is removed. The
                                // break stops iteration right after the removal, so the loop never
                                // continues over a list it has just modified.
                                for (bean in HomeDataCache.getInstance().getCalendarEventList()) {
                                    if (bean.id == remindItem.calendarEventBean.id) {
                                        HomeDataCache.getInstance().getCalendarEventList().remove(bean)
                                        break
                                    }
                                }
                                // The flag key joins the event id and start time directly. For
                                // example, id 12 with startTime 1700 gives
                                // DAILY_EVENT_REMIND121700. Daily tasks are then rebuilt so the
                                // cleared flag takes effect.
                                val key = "DAILY_EVENT_REMIND${remindItem.calendarEventBean.id}${remindItem.calendarEventBean.startTime}"
                                viewModel.mmkv.encode(key, false)
                                RemindUtils.initDailyTask(requireActivity())
                                updateEventList()
                                updatePointAdapter()
                                return
                            }
                            4 -> {
                                // Type 4 removes the item from the calendar remind list without
                                // rewriting storage. It then drops the first SMS entry with the
                                // same id and clears the flag keyed by the SMS id and start time.
                                HomeDataCache.getInstance().getCalendarRemindList().remove(remindItem)
                                viewModel.getNotifications().remove(remindItem)
                                for (bean in HomeDataCache.getInstance().getSmsList()) {
                                    if (bean.id == remindItem.smsBean.id) {
                                        HomeDataCache.getInstance().getSmsList().remove(bean)
                                        break
                                    }
                                }
                                val key = "DAILY_EVENT_REMIND${remindItem.smsBean.id}${remindItem.smsBean.startTime}"
                                viewModel.mmkv.encode(key, false)
                                RemindUtils.initDailyTask(requireActivity())
                                updateEventList()
                                updatePointAdapter()
                                return
                            }
                            5 -> {
                                // Type 5 removes the commute reminder and rewrites the commute
                                // list under storage key 25 when the reminder was present.
                                if (HomeDataCache.getInstance().getCommuteRemindList().contains(remindItem)) {
                                    HomeDataCache.getInstance().getCommuteRemindList().remove(remindItem)
                                    viewModel.mmkv.encode(
                                        HomeDataCache.getInstance().getStorageKey(25),
                                        viewModel.gson.toJson(HomeDataCache.getInstance().getCommuteRemindList())
                                    )
                                }
                                viewModel.getNotifications().remove(remindItem)
                                updateEventList()
                                updatePointAdapter()
                                return
                            }
                            6 -> {
                                // Type 6 removes the AI notice and rewrites the AI list under
                                // storage key 22 when the notice was present.
                                if (HomeDataCache.getInstance().getAiNoticeList().contains(remindItem)) {
                                    HomeDataCache.getInstance().getAiNoticeList().remove(remindItem)
                                    viewModel.mmkv.encode(
                                        HomeDataCache.getInstance().getStorageKey(22),
                                        viewModel.gson.toJson(HomeDataCache.getInstance().getAiNoticeList())
                                    )
                                }
                                viewModel.getNotifications().remove(remindItem)
                                updateEventList()
                                updatePointAdapter()
                                return
                            }
                            7 -> {
                                // Health reminders are not deleted from their list. The item and
                                // the first list entry with the same message id get showMain set
                                // to false, and the list is saved under key 23. handleNotification
                                // includes only entries whose showMain is true.
                                remindItem.healthBean.showMain = false
                                if (HomeDataCache.getInstance().getHealthRemindList().contains(remindItem)) {
                                    for (bean in HomeDataCache.getInstance().getHealthRemindList()) {
                                        if (remindItem.from.message.id == bean.from.message.id) {
                                            bean.healthBean.showMain = false
                                            break
                                        }
                                    }
                                    viewModel.mmkv.encode(
                                        HomeDataCache.getInstance().getStorageKey(23),
                                        viewModel.gson.toJson(HomeDataCache.getInstance().getHealthRemindList())
                                    )
                                }
                                viewModel.getNotifications().remove(remindItem)
                                updateEventList()
                                updatePointAdapter()
                                return
                            }
                            else -> {
                                // The tips popup appears only when the fine-location permission is
                                // denied. The permission request is made in both cases, and its
                                // result goes to HomeFragmentInviteConsumer.
                                if (CommonUtils.isAnyPermissionDenied(
                                        requireActivity(),
                                        arrayOf("android.permission.ACCESS_FINE_LOCATION")
                                    )
                                ) {
                                    showPopup(5)
                                }
                                permission.RxPermissionRequester(requireActivity()).request(
                                    "android.permission.ACCESS_FINE_LOCATION"
                                ).subscribe(HomeFragmentInviteConsumer<Boolean>(this@HomeFragment))
                            }
                        }
                    }

                    override fun onCancel(remindItem: NotificationExtras) {
                        // Records a tracking event with the house-rooms name and the disagree
                        // text, then asks the ViewModel to refuse the invite. The item is not
                        // removed here; the carousel refreshes when inviteHouseResultState emits.
                        val houseName = getString(R.string.event_name_HomeRooms)
                        val content = getString(R.string.invitehm_click_disagr)
                        trackEvent(houseName, content, "")
                        viewModel.requestAgreeOrRefuseInvite(false)
                    }

                    override fun onAuthConfirm(item: NotificationExtras) {
                        // stopDebug is not called here. It runs only after the user confirms the
                        // dialog.
                        showAuthStopDialog(item)
                    }

                    override fun onItemClick(item: NotificationExtras) {
                        // Type 5 navigates with the map saved under MAP_CHOOSE, or opens the
                        // picker when none is saved. Type 6 opens the AI notice URL, with null
                        // mapped to an empty string. Every other type stores the auth bean as
                        // current and opens MineAuthorAc with "2".
                        when (item.itemType) {
                            5 -> {
                                val mapType = HomeDataCache.getMmkv().decodeString("MAP_CHOOSE", "")
                                if (mapType.isNullOrEmpty()) {
                                    showMapPicker(item)
                                } else {
                                    val currentType = viewModel.getMapType(mapType)
                                    navigateToMap(item, currentType)
                                }
                            }
                            6 -> {
                                openUrl(item.aiNoticeBean.data ?: "")
                            }
                            else -> {
                                HomeDataCache.getInstance().setCurrentAuth(item.authBean)
                                MineAuthorAc.start(requireActivity(),"2")
                            }
                        }
                    }
                })
            binding.recyclerViewPush.adapter = eventAdapter
            // A horizontal layout with PagerSnapHelper makes the carousel settle on one item at a
            // time. This block runs once per adapter because later calls return early.
            val layoutManager = RecyclerViewNoBugLinearLayoutManager(requireActivity())
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            binding.recyclerViewPush.layoutManager = layoutManager
            val pagerSnapHelper = PagerSnapHelper()
            pagerSnapHelper.attachToRecyclerView(binding.recyclerViewPush)
            // When scrolling stops, the first attached child is taken as the current page. Its
            // position becomes the selected index and the dots are redrawn. Any exception is
            // swallowed and the previous index is kept.
            binding.recyclerViewPush.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (recyclerView.childCount > 0) {
                            try {
                                val view = recyclerView.getChildAt(0)
                                // viewAdapterPosition is RecyclerView.NO_POSITION (-1) for a child
                                // without a bound position. In that case no dot matches the
                                // selected index.
                                val currentPosition = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
                                Log.d("=====currentPosition", currentPosition.toString() + "")
                                viewModel.setSelectedIndex(currentPosition)
                                updatePointAdapter()
                            } catch (e: Exception) {
                                // 滚动位置获取失败时忽略
                            }
                        }
                    }
                }
            })


        } catch (e: Exception) {
            // Any exception is printed and swallowed, leaving the carousel views as they were
            // before the call.
            e.printStackTrace()
        }
    }

    /** 卡片群控列表 */
    @SuppressLint("NotifyDataSetChanged")
    fun updateCardList(){
        LogUtils.log("record launch time HomeFragment initGroupAdapter")
        // Reads index 0 of the env room list, so that list needs at least one entry whenever no
        // current env room is set.
        if(HomeDataCache.getInstance().getCurrentEnvRoom() == null){
            HomeDataCache.getInstance().setCurrentEnvRoom(HomeDataCache.getInstance().getEnvRoomList()[0])
        }
        // Card and group data are reloaded on every call, before the adapter is touched. The
        // verify loading flag is also cleared on every call.
        viewModel.loadCardData()
        viewModel.loadGroupData()
        viewModel.setVerifyLoading(false)
        if (cardAdapter != null) {
            // Reuses the adapter with the current cache list. The early return skips building a
            // new adapter and layout manager.
            cardAdapter!!.setCards(HomeDataCache.getInstance().getCardItemList())
            cardAdapter!!.notifyDataSetChanged()
            return
        }
        cardAdapter = HomeCardAdapter(
            requireContext(),
            HomeDataCache.getInstance().getCardItemList(),
            object : HomeCardAdapter.Callback {
                // 群控录入成员
                override fun onPersonClick(personMemberBeanItem: PersonMemberBeanItem, position: Int) {
                    // A member without a phone is rejected. Otherwise the member becomes current
                    // and the health data for that card position is loaded; cardHealthResultState
                    // later redraws the cards.
                    if (personMemberBeanItem.phone.isNullOrEmpty()) {
                        showError(getString(R.string.phone_id_is_null_tip))
                        return
                    }
                    HomeDataCache.getInstance().setCurrentMember(personMemberBeanItem)
                    viewModel.loadCardHealthData(position)
                }

                // 群控录入房间
                override fun onRoomClick(roomBeanItem: RoomBeanItem, position: Int) {
                    // Only rooms that hold env devices can be picked. The chosen room becomes
                    // current and its env data is loaded for that card position.
                    val isEnable = viewModel.isRoomInEnvDevices(roomBeanItem.roomName)
                    if (!isEnable) {
                        showError(getString(R.string.home_env_select_room_tip))
                        return
                    }
                    HomeDataCache.getInstance().setCurrentRoom(roomBeanItem)
                    viewModel.loadCardEnvData(position)
                }

                // 卡片点击跳转
                override fun onCardItemClick(position: Int, viewType: String) {
                    // The safe card writes false under storage keys 17 to 20 and rebuilds the
                    // cards before opening the group detail. Card types other than env, health and
                    // safe open the group detail directly.
                    when {
                        viewType == HomeCardKeys.cardEnv -> {
                            EnvAc.start(requireActivity())
                        }
                        viewType == HomeCardKeys.cardHealth -> {
                            HealthDeviceAc.start(requireActivity(),viewType)
                        }
                        viewType == HomeCardKeys.cardSafe -> {
                            viewModel.mmkv.encode(
                                HomeDataCache.getInstance().getStorageKey(17), false
                            )
                            viewModel.mmkv.encode(HomeDataCache.getInstance().getStorageKey(18), false)
                            viewModel.mmkv.encode(HomeDataCache.getInstance().getStorageKey(19), false)
                            viewModel.mmkv.encode(HomeDataCache.getInstance().getStorageKey(20), false)
                            updateCardList()
                            DeviceGroupDetailAc.start(requireActivity(), viewType)
                        }
                        else -> {
                            DeviceGroupDetailAc.start(requireActivity(), viewType)
                        }
                    }
                }

                // 群控跳转房间设备列表
                override fun onCategoryClick(category: String) {
                    // Needs a current room with a non-empty name. The room's first device of the
                    // tapped category is then opened.
                    if (HomeDataCache.getInstance().getCurrentRoom()?.roomName.isNullOrEmpty()) {
                        showError(getString(R.string.room_device_is_null_tip))
                        return
                    }
                    openRoomDevice(HomeDataCache.getInstance().getCurrentRoom()?.roomName!!, category)
                }

                // 群控权限跳转
                override fun onTypeSelected(type: String) {
                    // Each alarm type writes false under its storage key, opens the first
                    // whole-house device of the matching category, and rebuilds the cards.
                    // TYPE_FALL_ALARM does nothing. Unknown types are ignored.
                    when (type) {
                        "TYPE_FALL_ALARM" -> {}
                        "TYPE_GAS_ALARM" -> {
                            viewModel.mmkv.encode(
                                HomeDataCache.getInstance().getStorageKey(19), false
                            )
                            openDeviceByCategory("04004")
                            updateCardList()
                        }
                        "TYPE_DOOR_ALARM" -> {
                            viewModel.mmkv.encode(
                                HomeDataCache.getInstance().getStorageKey(18), false
                            )
                            openDeviceByCategory("04006")
                            updateCardList()
                        }

                        "TYPE_FLOODING_ALARM" -> {
                            viewModel.mmkv.encode(
                                HomeDataCache.getInstance().getStorageKey(20), false
                            )
                            openDeviceByCategory("04005")
                            updateCardList()
                        }

                        "TYPE_OPEN_LOCK" -> {
                            openRoomDevice(getString(R.string.common_all_house_text), "07003")
                        }

                        "TYPE_VISITOR" ->{
                            // House members get a no-permission message; any other user opens the
                            // visitor screen.
                            if(HomeDataCache.getInstance().isCurrentHouseMember()){
                                showError(getString(R.string.member_no_permission))
                            }else{
                                VisitorActivity.start(requireActivity())
                            }
                        }
                    }
                }

                // 群控切换状态
                override fun onSwitch(switchOn: Int) {
                    val key: String
                    // The switch state map guards against repeat requests: a value of 1 or 2 under
                    // the light key blocks a new one, and any other value is replaced by 1 before
                    // sending. For example, two quick "on" taps send only once. Values other than
                    // 0 or 1 use an empty key and skip the guard.
                    when (switchOn) {
                        0 -> {
                            if (HomeDataCache.getInstance().getSwitchStateMap()[HomeDataCache.getInstance().getLightOffKey()] == 1) return
                            if (HomeDataCache.getInstance().getSwitchStateMap()[HomeDataCache.getInstance().getLightOffKey()] == 2) return
                            HomeDataCache.getInstance().getSwitchStateMap()[HomeDataCache.getInstance().getLightOffKey()] = 1
                            key = HomeDataCache.getInstance().getLightOffKey()
                        }
                        1 -> {
                            if (HomeDataCache.getInstance().getSwitchStateMap()[HomeDataCache.getInstance().getLightOnKey()] == 1) return
                            if (HomeDataCache.getInstance().getSwitchStateMap()[HomeDataCache.getInstance().getLightOnKey()] == 2) return
                            HomeDataCache.getInstance().getSwitchStateMap()[HomeDataCache.getInstance().getLightOnKey()] = 1
                            key = HomeDataCache.getInstance().getLightOnKey()
                        }
                        else -> {
                            key = ""
                        }
                    }
                    // Redraws only the card at adapter position 1 after the state change.
                    cardAdapter?.notifyItemChanged(1)
                    val deviceStatusList: ArrayList<DeviceStatus> = arrayListOf()
                    val list: MutableList<LightBean> = arrayListOf()
                    list.addAll(HomeDataCache.getInstance().getLightList())
                    // For each light group, every device whose online is "1" is matched by
                    // thirdRealId against the whole-house device list. The first match adds one
                    // DeviceStatus holding the device's own deviceId and the requested switch
                    // value.
                    for (lightBean in list) {
                        if (!lightBean.lightingOnlineDeviceDtoList.isNullOrEmpty()) {
                            for (bean in lightBean.lightingOnlineDeviceDtoList) {
                                if (bean.online != "1") continue
                                // The whole-house list is copied again for each online device. A
                                // missing whole-house entry fails the !! here.
                                val deviceList: MutableList<Device> = arrayListOf()
                                deviceList.addAll(
                                    HomeDataCache.getInstance().getRoomDeviceMap()[getString(R.string.common_all_house_text)]!!
                                )
                                for (device in deviceList) {
                                    if (device.thirdRealId == bean.deviceId) {
                                        deviceStatusList.add(
                                            DeviceStatus(
                                                device.deviceId,
                                                switchOn
                                            )
                                        )
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // With no matched online device nothing is sent, and an online-device message
                    // is shown instead.
                    if (deviceStatusList.isEmpty()) {
                        showError(getString(R.string.setting_device_on_line))
                        return
                    }
                    // The state key goes along with the device list to the ViewModel.
                    viewModel.switchAllDeviceStatus(
                        deviceStatusList,
                        key
                    )
                }
            })
        binding.recyclerViewGroup.layoutManager =
            RecyclerViewNoBugLinearLayoutManager(requireActivity())
        binding.recyclerViewGroup.adapter = cardAdapter
        // With no item animator, notifyItemChanged and notifyDataSetChanged redraw cards without
        // change animations.
        binding.recyclerViewGroup.itemAnimator = null
    }

    /** 小圆点 */
    @SuppressLint("NotifyDataSetChanged")
    fun updatePointAdapter() {
        // Later calls only copy in the current notifications and rebind. The layout manager is
        // attached once, on the first call.
        if (pointAdapter != null) {
            val temp: MutableList<NotificationExtras> = arrayListOf()
            temp.addAll(viewModel.getNotifications())
            pointAdapter!!.setNewInstance(temp)
            pointAdapter!!.notifyDataSetChanged()
            return
        }
        val temp: MutableList<NotificationExtras> = arrayListOf()
        temp.addAll(viewModel.getNotifications())
        pointAdapter = object : BaseQuickAdapter<NotificationExtras, BaseViewHolder>(R.layout.item_debug_point, temp) {
            override fun convert(holder: BaseViewHolder, item: NotificationExtras) {
                // The dot is compared to the selected index at bind time, so the dots change only
                // when this adapter is rebound. The scroll listener does this after each settle.
                if (viewModel.getSelectedIndex() == holder.adapterPosition) {
                    holder.setImageResource(R.id.iv_point, R.drawable.sp_bg_circle_d8d8d8)
                } else {
                    holder.setImageResource(R.id.iv_point, R.drawable.sp_bg_circle_f3f3f3)
                }
            }
        }
        binding.recyclerViewPoint.adapter = pointAdapter
        // The dot row cannot be scrolled horizontally.
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(requireActivity()) {
            override fun canScrollHorizontally(): Boolean = false
        }
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recyclerViewPoint.layoutManager = layoutManager
    }

    fun openDeviceByCategory(category: String) {
        // Searches only the whole-house entry of the room device map. The first device of the
        // category becomes current and opens H5DetailAc. For example, with no 04004 device
        // present, the device-list-empty message is shown.
        if (HomeDataCache.getInstance().getRoomDeviceMap().isNotEmpty() && HomeDataCache.getInstance().getRoomDeviceMap()[getString(R.string.common_all_house_text)].orEmpty().isNotEmpty()) {
            val curDeviceList: MutableList<Device> = arrayListOf()
            curDeviceList.addAll(HomeDataCache.getInstance().getRoomDeviceMap()[getString(R.string.common_all_house_text)]!!)
            for (device in curDeviceList) {
                if (device.category != category) continue
                HomeDataCache.getInstance().setCurrentDevice(device)
                H5DetailAc.start(requireActivity())
                return
            }
            showError(getString(R.string.device_list_empty))
        } else {
            showError(getString(R.string.device_list_empty))
        }
    }

    // 打开设备
    fun openRoomDevice(roomName: String, category: String) {
        // Same search as openDeviceByCategory, but in the given room's list and with the
        // room-device message when nothing matches.
        if (HomeDataCache.getInstance().getRoomDeviceMap().isNotEmpty() && HomeDataCache.getInstance().getRoomDeviceMap()[roomName].orEmpty().isNotEmpty()) {
            val curDeviceList: MutableList<Device> = arrayListOf()
            curDeviceList.addAll(HomeDataCache.getInstance().getRoomDeviceMap()[roomName]!!)
            for (device in curDeviceList) {
                if (device.category != category) continue
                HomeDataCache.getInstance().setCurrentDevice(device)
                H5DetailAc.start(requireActivity())
                return
            }
            showError(getString(R.string.room_device_is_null_tip))
        } else {
            showError(getString(R.string.room_device_is_null_tip))
        }
    }

    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // The view intent starts only when some activity resolves it; otherwise the call does
        // nothing.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Only stores the job and does not cancel a previously stored one.
     */
    fun setRefreshJob(job: Job?) {
        refreshJob = job
    }

    fun navigateToMap(item: NotificationExtras, type: Int) {
        // The commute name is used only when a commute mode is set; a null name then becomes the
        // text "null". Missing coordinates fall back to 0, which converts to 0.0.
        var commuteName = ""
        if (!item.commuteBean.commuteDetailInfoBean?.commuteMode.isNullOrEmpty()) {
            commuteName = item.commuteBean.commuteDetailInfoBean?.commuteName.toString()
        }
        MapNavigator.navigate(
            requireActivity(), type,
            (item.commuteBean.commuteDetailInfoBean?.homeLatitude?:0).toString().toDouble(),
            (item.commuteBean.commuteDetailInfoBean?.homeLongitude?:0).toString().toDouble(),
            (item.commuteBean.commuteDetailInfoBean?.companyLatitude?:0).toString().toDouble(),
            (item.commuteBean.commuteDetailInfoBean?.companyLongitude?:0).toString().toDouble(),
            commuteName.toString())
    }

    @SuppressLint("SimpleDateFormat")
    @Synchronized
    fun handleNotification(item: NotificationExtras) {
        // @Synchronized locks on the fragment instance. Items that arrive while the fragment is
        // hidden are dropped, not queued.
        if(isHidden){
            return
        }

        // The seven listed types all rebuild the whole carousel list from cached sources.
        // noticeType fills the banner instead, and other types are ignored.
        when (item.from.message.type) {
            NotifyTypes.inviterType,
            NotifyTypes.debugType,
            NotifyTypes.calendarType,
            NotifyTypes.smsType,
            NotifyTypes.commuteType,
            NotifyTypes.aiNoticeType,
            NotifyTypes.healthType -> {
                // The list is assembled in a fixed order: auth entries, calendar reminders,
                // commutes, the stored remind, AI notices, then health tips. The incoming item is
                // added only for calendarType, and only by way of the calendar remind list.
                val temp:MutableList<NotificationExtras> = arrayListOf()
                val authBeans: MutableList<AuthBean> = arrayListOf()
                authBeans.addAll(HomeDataCache.getInstance().getAuthList())
                when {
                    // A non-empty auth list starts the ViewModel's auth check, and an empty one
                    // stops it. Each auth bean becomes an itemType 2 entry.
                    authBeans.isNotEmpty() -> {
                        viewModel.startAuthCheck()
                        authBeans.forEach {
                            temp.add(NotificationExtras().apply {
                                authBean = it
                                itemType = 2
                            })
                        }
                    }
                    else -> {
                        viewModel.stopAuthCheck()
                    }
                }
                // 日程提醒未记录时加入列表
                if (item.from.message.type == NotifyTypes.calendarType) {
                    // Calendar reminders are deduplicated by message id before being appended to
                    // the cached list.
                    var exists = false
                    for (debug in HomeDataCache.getInstance().getCalendarRemindList()) {
                        if (debug.from.message.id == item.from?.message?.id) {
                            exists = true
                            break
                        }
                    }
                    if (!exists) {
                        HomeDataCache.getInstance().getCalendarRemindList().add(item)
                    }
                }
                for (debug in HomeDataCache.getInstance().getCalendarRemindList()) {
                    // Calendar reminders stay visible until 30 minutes (1,800,000 ms) after their
                    // start. For example, a start of 1,000,000 stays while the current time is
                    // below 2,800,000. A non-numeric startTime fails toLong.
                    if (System.currentTimeMillis() < debug.calendarEventBean.startTime.toLong() + 30 * 60 * 1000L) {
                        temp.add(debug)
                    }
                }
                // 通勤
                for (commute in HomeDataCache.getInstance().getCommuteRemindList()) {
                    // Commute reminders stay visible for 60 minutes (3,600,000 ms) after their
                    // start time.
                    if (System.currentTimeMillis() < commute.commuteBean.startTime.toLong() + 60 * 60 * 1000L) {
                        temp.add(commute)
                    }
                }
                // The JSON stored under key 7 becomes an itemType 1 entry. If its text contains
                // the current house's spaceName, the entry is cleared from storage and not shown.
                // Otherwise it is shown, including when the text or the house name is empty.
                val content = viewModel.mmkv.decodeString(
                    HomeDataCache.getInstance().getStorageKey(7),"")
                if (!content.isNullOrEmpty()) {
                    val remind = viewModel.gson.fromJson<NotificationExtras>(
                        content,
                        object : TypeToken<NotificationExtras>() {}.type
                    )
                    if (remind != null) {
                        remind.itemType = 1
                        // 本地推过来的判断是否与当前房间相同
                        if (!remind.from.message.text.isNullOrEmpty() && HomeDataCache.getInstance().getCurrentHouse()?.spaceName.isNullOrEmpty().not()) {
                            if (remind.from.message.text.contains(HomeDataCache.getInstance().getCurrentHouse()?.spaceName!!)) {
                                HomeDataCache.getMmkv().encode(
                                    HomeDataCache.getInstance().getStorageKey(7),
                                    ""
                                )
                            } else {
                                temp.add(remind)
                            }
                        } else {
                            temp.add(remind)
                        }
                    }
                }

                // AI 推送消息
                for (ai in HomeDataCache.getInstance().getAiNoticeList()) {
                    temp.add(ai)
                }

                // 各项体征提醒
                val showLayout: MutableList<NotificationExtras> = arrayListOf()
                // Only health tips whose showMain is still true are shown; the type 7 confirm
                // handler sets this to false.
                for (healthTip in HomeDataCache.getInstance().getHealthRemindList()) {
                    if (healthTip.healthBean.showMain) {
                        showLayout.add(healthTip)
                    }
                }
                temp.addAll(showLayout)

                // Both branches replace the ViewModel list with a new list, so the ViewModel never
                // shares this local one.
                if (temp.isNotEmpty()) {
                    val other: MutableList<NotificationExtras> = arrayListOf()
                    other.addAll(temp)
                    viewModel.setNotifications(other)
                } else {
                    viewModel.setNotifications(arrayListOf())
                }
                // Carousel and dots are redrawn only after the new list is set, so both read the
                // same data.
                updateEventList()
                updatePointAdapter()
            }
            NotifyTypes.noticeType -> {
                // publishDate is parsed and reformatted with the same pattern, which normalises
                // fields such as a single-digit hour. A string that does not match throws
                // ParseException.
                val date = "yyyy-MM-dd HH:mm"
                val sdf = SimpleDateFormat(date)
                val currentTime: Date? = sdf.parse(item.from.message.publishDate)
                val formattedTime = currentTime?.let { sdf.format(it) }

                binding.groupHouseBinding.tvTitle.text = item.from.message.titleName
                binding.groupHouseBinding.tvTime.text = formattedTime
                // An empty area name shows the not-location text.
                binding.groupHouseBinding.tvArea.text = if(item.from.areaName.isNullOrEmpty()){
                    getString(R.string.common_not_location)
                }else{
                    item.from.areaName
                }
                binding.groupHouseBinding.tvContent.text = item.from.message.text
                binding.groupHouseBinding.llNotice.visibility = View.VISIBLE
            }
        }
    }

    private fun showMapPicker(item: NotificationExtras) {
        // The picker lists four map names in a fixed order. The chosen name, not its position, is
        // passed to getMapType.
        val list: MutableList<String> = arrayListOf()
        list.add(getString(R.string.map_gaode))
        list.add(getString(R.string.map_tencent))
        list.add(getString(R.string.map_baidu))
        list.add(getString(R.string.map_google))
        mapPicker = ListPopup(
            requireActivity(),
            true,
            getString(R.string.please_select_map),
            list,
            object : ListPopup.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    mapPicker?.dismiss()
                    navigateToMap(item, viewModel.getMapType(list[position]))
                }
            }
        )
        mapPicker?.show(binding.root)
    }

    private fun showAuthStopDialog(item: NotificationExtras) {
        // On confirm the dialog dismisses itself and any permission tips, then calls stopDebug.
        // Its result arrives through stopDebugResultState, which redraws the carousel.
        authDialog = ConfirmPopup(
            requireActivity(),
            getString(R.string.author_stop_tips_title),
            getString(R.string.author_stop_tips_content),
            getString(R.string.confirm_text),
            object : ConfirmPopup.OnConfirmListener {
                override fun onConfirm() {
                    authDialog?.dismiss()
                    dismissPermissionTips()
                    viewModel.stopDebug(item)
                }
            }
        )
        authDialog?.show(binding.root)
    }

    fun showPopup(popUpItemType: Int) {
        // Each call creates a new popup and replaces the stored reference without dismissing an
        // earlier one. It is shown at the top of the root view with a 40 dp offset.
        popupWindow = PermissionTipsPopupWindow(requireActivity(), popUpItemType)
        popupWindow?.showAtLocation(binding.root, Gravity.TOP, 0, 40.dp)
    }

}
