/*
 * Shows the cached device's picture and name, lets the user rename it and pick or create a room,
 * then submits. Room chips come from viewModel.roomNames, a list seeded from HomeDataCache in
 * initData whose last entry is drawn as the add button, so every insertion goes at size - 1. A
 * grid below lists room types from viewModel.roomTypes. Server results arrive through flows
 * collected in initListener: a room type load is followed by the small room list, which draws both
 * room views. Further collectors chain steps: renameDeviceFlow success calls applySelectedRoom,
 * createRoomFlow success calls addDeviceIntoRoom, and addDeviceFlow success closes the setup
 * screens and leaves.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.commonmodule.bean.RoomConfigBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.model.DeviceInfoAcViewModel
import com.elrenix.customer.widget.InputNamePopupWindow
import app.home.keys.ResponseCodes
import app.binding2.DeviceInfoBinding as ActivityDeviceInfoBinding
import app.binding2.RoomItemBinding
import decoration.GridSpacingItemDecoration
import event.EventMessage
import app.view.clickWithTrigger
import app.view.toPixels
import kotlinx.coroutines.launch

/**
 * 设备信息页面
 */
class DeviceInfoAc : BaseActivity() {

    /**
     * Builds the view binding by calling the binding class's static inflate(LayoutInflater)
     * through reflection, and as a side effect makes its root the activity's content view.
     */
    private class ViewBindingInflater(private val activity: Activity) :
        Function0<ActivityDeviceInfoBinding> {
        override fun invoke(): ActivityDeviceInfoBinding {
            val inflateMethod =
                ActivityDeviceInfoBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java
                )
            // The receiver is null because inflate is static; the cast throws if the returned
            // object is of another type.
            val binding = inflateMethod.invoke(null, activity.layoutInflater) as ActivityDeviceInfoBinding
            activity.setContentView(binding.root)
            return binding
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DeviceInfoAc::class.java))
        }
    }

    /**
     * Inflation and setContentView both happen on the first access of binding, so the screen has
     * no content until a lifecycle callback touches it.
     */
    private val binding: ActivityDeviceInfoBinding by lazy {
        ViewBindingInflater(this)()
    }

    /**
     * Obtained from a provider scoped to this activity, so the same view model instance outlives
     * configuration changes.
     */
    private val viewModel: DeviceInfoAcViewModel by lazy {
        ViewModelProvider(this).get(DeviceInfoAcViewModel::class.java)
    }

    /**
     * Built once by updateRoomList and stays null until the small room list first loads
     * successfully.
     */
    private var adapter: BaseQuickAdapter<RoomConfigBean, BaseViewHolder>? = null

    /**
     * Holds whichever popup was opened last; both confirm callbacks dismiss through this field.
     */
    var inputNamePopup: InputNamePopupWindow? = null

    override fun initData() {
        // The picture is loaded only when a non-empty app picture URL is cached; otherwise
        // ivDevice is left untouched.
        if (!HomeDataCache.getInstance().getDevice()?.pictureUrlApp.isNullOrEmpty()) {
            CommonUtils.loadImage(
                binding.ivDevice,
                HomeDataCache.getInstance().getDevice()?.pictureUrlApp
            )
        }
        val deviceName = HomeDataCache.getInstance().getDevice()?.name ?: ""
        binding.nameText.text = deviceName
        // Seeds the name that the rename dialog edits; a missing device or name gives an empty
        // string.
        viewModel.deviceName = HomeDataCache.getInstance().getDevice()?.name ?: ""
        viewModel.roomNames = ArrayList()
        val list = HomeDataCache.getInstance().getRoomNameList()
        if (!list.isNullOrEmpty()) {
            for (item in list) {
                // The all-house entry is skipped, so it never appears as a chip.
                if (item != getString(R.string.common_all_house_text)) {
                    viewModel.roomNames.add(item)
                }
            }
        }
        // Appended last so refreshRoomViews draws it as the add button; later insertions use index
        // size - 1 to keep it last, e.g. [Kitchen, add] plus Study becomes [Kitchen, Study, add].
        viewModel.roomNames.add(getString(R.string.device_zigbee_available_title))
        // Loading is dismissed only by a collector, either on a room type failure or when the
        // small room list result arrives.
        showLoading()
        viewModel.getRoomTypeList()
        viewModel.getRoomIconList()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.device_info_title)
    }

    override fun initListener() {
        // Back goes through the overridden onBackPressed, so the cache cleanup and event also run
        // here.
        binding.titleBar.ivBack.clickWithTrigger {
            onBackPressed()
        }

        // Loading stays up until a later collector reports a failure or the final add result.
        binding.confirmText.clickWithTrigger {
            showLoading()
            viewModel.initDeviceRoomInfo()
        }

        binding.nameLayout.clickWithTrigger {
            showDeviceNameDialog()
        }

        // Each flow is collected in its own coroutine in lifecycleScope, so collection ends when
        // the activity is destroyed.
        lifecycleScope.launch {
            // A non-200 code ends the load chain here with the server message.
            viewModel.roomTypesFlow.collect { res ->
                if (res.code != ResponseCodes.code200) {
                    dismissLoading()
                    showFailTip(res.message)
                } else {
                    // The room types loaded are followed by a reload of the small room list. Loading
                    // stays visible until that result arrives.
                    viewModel.getSmallRoomsList()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.smallRoomsFlow.collect { res ->
                dismissLoading()
                if (res.code != ResponseCodes.code200) {
                    showFailTip(res.message)
                } else {
                    refreshRoomViews()
                    // The first success creates the grid adapter; later successes only notify it.
                    updateRoomList()
                }
            }
        }

        lifecycleScope.launch {
            // The room name sent is the chip at selectedRoomIndex, so that index must lie inside
            // roomNames.
            viewModel.createRoomFlow.collect { res ->
                val data = res.data
                if (res.code != ResponseCodes.code200) {
                    dismissLoading()
                    showFailTip(res.message)
                } else {
                    // A null result, or one whose string form is empty, is sent as ""; otherwise
                    // the result's string form is passed, so a result of 42 is sent as "42".
                    if (data == null || data.toString().isEmpty()) {
                        viewModel.addDeviceIntoRoom(
                            viewModel.roomNames[viewModel.selectedRoomIndex],
                            ""
                        )
                    } else {
                        viewModel.addDeviceIntoRoom(
                            viewModel.roomNames[viewModel.selectedRoomIndex],
                            data.toString()
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Failure stops the chain with the server message; success moves on to applying the
            // chosen room.
            viewModel.renameDeviceFlow.collect { res ->
                if (res.code != ResponseCodes.code200) {
                    dismissLoading()
                    showFailTip(res.message)
                } else {
                    viewModel.applySelectedRoom()
                }
            }
        }

        lifecycleScope.launch {
            // This is the last step of the submit chain, so loading is dismissed on either
            // outcome.
            viewModel.addDeviceFlow.collect { res ->
                dismissLoading()
                if (res.code != ResponseCodes.code200) {
                    // Failure replaces roomConfigs with a new empty list, dropping custom rooms
                    // added through the dialog, while their names stay in roomNames.
                    viewModel.roomConfigs = ArrayList()
                    showFailTip(res.message)
                } else {
                    // Each setup screen still on the ActivityStack is finished before leaving, so
                    // the back press below returns past them.
                    if (ActivityStack.getInstance()
                            .isActivityExists(ZKPDeviceInfoAc::class.java.name)
                    ) {
                        ActivityStack.getInstance()
                            .finishActivities(ZKPDeviceInfoAc::class.java)
                    }
                    if (ActivityStack.getInstance()
                            .isActivityExists(AddDeviceAc::class.java.name)
                    ) {
                        ActivityStack.getInstance().finishActivities(AddDeviceAc::class.java)
                    }
                    if (ActivityStack.getInstance()
                            .isActivityExists(ProductDeviceAc::class.java.name)
                    ) {
                        ActivityStack.getInstance().finishActivities(ProductDeviceAc::class.java)
                    }
                    if (ActivityStack.getInstance()
                            .isActivityExists(DeviceZigbeeAvailableAc::class.java.name)
                    ) {
                        ActivityStack.getInstance()
                            .finishActivities(DeviceZigbeeAvailableAc::class.java)
                    }
                    if (ActivityStack.getInstance()
                            .isActivityExists(DeviceGuideAc::class.java.name)
                    ) {
                        ActivityStack.getInstance().finishActivities(DeviceGuideAc::class.java)
                    }
                    if (ActivityStack.getInstance()
                            .isActivityExists(WifiDeviceManagerAc::class.java.name)
                    ) {
                        ActivityStack.getInstance()
                            .finishActivities(WifiDeviceManagerAc::class.java)
                    }
                    if (ActivityStack.getInstance()
                            .isActivityExists(QrCodeAc::class.java.name)
                    ) {
                        ActivityStack.getInstance().finishActivities(QrCodeAc::class.java)
                    }
                    if (ActivityStack.getInstance()
                            .isActivityExists(DeviceLoginAc::class.java.name)
                    ) {
                        ActivityStack.getInstance().finishActivities(DeviceLoginAc::class.java)
                    }
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Runs on every exit path: clears the selected device in HomeDataCache and posts an event with
     * code 101 before the activity finishes.
     */
    override fun onBackPressed() {
        HomeDataCache.getInstance().setSelectedDevice(null)
        viewModel.postEvent(EventMessage(101, ""))
        super.onBackPressed()
    }

    /**
     * The first call creates a grid adapter over viewModel.roomTypes; later calls only notify it,
     * and the adapter keeps the list object it was given, so notifications show only changes made
     * to that same list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateRoomList() {
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
        } else {
            adapter = object : BaseQuickAdapter<RoomConfigBean, BaseViewHolder>(
                R.layout.item_room, viewModel.roomTypes
            ) {
                override fun convert(holder: BaseViewHolder, item: RoomConfigBean) {
                    var roomName = item.roomName.toString()
                    // Names of six or more characters show their first five followed by "...":
                    // Bedroom becomes Bedro..., while Study stays whole.
                    if (!item.roomName.isNullOrEmpty() && item.roomName.length >= 6) {
                        roomName =
                            item.roomName.substring(0, 5) + "..."
                    }
                    holder.setText(R.id.tv_name, roomName)
                    holder.itemView.clickWithTrigger {
                        // Tapping a type that isRoomExisting reports does nothing; otherwise its
                        // name is inserted before the add entry and the selection is left
                        // unchanged.
                        if (viewModel.isRoomExisting(item)) {
                            return@clickWithTrigger
                        }
                        viewModel.roomNames.add(
                            viewModel.roomNames.size - 1,
                            item.roomName
                        )
                        // Only the chips change, so only they are redrawn.
                        refreshRoomViews()
                    }
                }
            }
            binding.recyclerView.adapter = adapter
            // Five columns, matching the span count given to the spacing decoration.
            binding.recyclerView.layoutManager = GridLayoutManager(this, 5)
            // The decoration is added only when none exists, so repeat calls do not stack spacing.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(
                    GridSpacingItemDecoration(
                        5,
                        10.toPixels(),
                        true
                    )
                )
            }
        }
    }

    /**
     * Rebuilds every chip from scratch from roomNames; any tap that changes roomNames or the
     * selection calls it again, because colors and click handlers are set only while building.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshRoomViews() {
        binding.flowLayout.removeAllViews()
        viewModel.roomNames.forEachIndexed { index, item ->
            val itemView =
                layoutInflater.inflate(R.layout.item_room, binding.flowLayout, false)
            val b = RoomItemBinding.bind(itemView)
            var roomName = item.toString()
            // Same five-character truncation as the grid.
            if (!item.isNullOrEmpty() && item.length >= 6) {
                roomName = item.substring(0, 5) + "..."
            }
            b.tvName.text = roomName
            // The last entry is the "add room" button
            if (index == viewModel.roomNames.size - 1) {
                b.tvName.visibility = View.GONE
                b.ivAdd.visibility = View.VISIBLE
                b.container.clickWithTrigger {
                    showAddRoomDialog()
                }
            } else {
                b.ivAdd.visibility = View.GONE
                b.tvName.visibility = View.VISIBLE
                // Exactly one chip is highlighted when selectedRoomIndex is a valid index below
                // the last; otherwise none is.
                if (viewModel.selectedRoomIndex == index) {
                    b.container.setBackgroundResource(R.drawable.sp_bg_ff3434_15dp)
                    b.tvName.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.c_ffffff
                        )
                    )
                } else {
                    b.container.setBackgroundResource(R.drawable.sp_bg_white_15dp)
                    b.tvName.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.c_313338
                        )
                    )
                }
                b.container.clickWithTrigger {
                    // The captured index identifies this chip; the redraw moves the highlight to
                    // it.
                    viewModel.selectedRoomIndex = index
                    refreshRoomViews()
                }
            }
            binding.flowLayout.addView(itemView)
        }
    }

    /**
     * Opens a name-and-icon popup; confirming builds a custom room config, rejects names that
     * isRoomExisting reports, and otherwise records it, inserts the name before the add entry and
     * selects it.
     */
    fun showAddRoomDialog() {
        inputNamePopup =
            InputNamePopupWindow(
                this,
                getString(R.string.dialog_add_room),
                object : InputNamePopupWindow.OnConfirmListener {
                    override fun onConfirm(name: String, backgroundPointer: Int) {
                        val roomConfigBean = RoomConfigBean(
                            "CUSTOM_ROOM",
                            name,
                            false
                        )
                        // A pointer of -1 leaves the background fields unset; any other value
                        // indexes the cached room icon list and must lie within it.
                        if (backgroundPointer != -1) {
                            val list = HomeDataCache.getInstance().getRoomIconList()
                            roomConfigBean.backgroundUrl = list[backgroundPointer].url
                            roomConfigBean.backgroundCode = list[backgroundPointer].code
                        }
                        // On a duplicate the popup stays open with a tip so the name can be
                        // changed.
                        if (viewModel.isRoomExisting(roomConfigBean)) {
                            showFailTip(getString(R.string.room_exist_tips))
                        } else {
                            // This is the list that a failed add resets.
                            viewModel.roomConfigs.add(roomConfigBean)
                            viewModel.roomNames.add(
                                viewModel.roomNames.size - 1,
                                name
                            )
                            // Selects the first entry equal to the new name, which is the new chip
                            // unless an earlier entry has the same text.
                            for (i in 0 until viewModel.roomNames.size) {
                                if (viewModel.roomNames[i] == name) {
                                    viewModel.selectedRoomIndex = i
                                    break
                                }
                            }
                            // Dismissed only after the room is accepted.
                            inputNamePopup?.dismiss()
                            refreshRoomViews()
                        }
                    }
                })
        inputNamePopup?.showWithName(binding.root, "")
    }

    /**
     * Renaming only updates viewModel.deviceName and the label here; nothing is sent until
     * confirm.
     */
    fun showDeviceNameDialog() {
        inputNamePopup =
            InputNamePopupWindow(
                this,
                getString(R.string.device_title_dialog),
                object : InputNamePopupWindow.OnConfirmListener {
                    override fun onConfirm(name: String, backgroundPointer: Int) {
                        // An empty name shows a tip and returns early, leaving the popup open.
                        if (name.isEmpty()) {
                            showFailTip(getString(R.string.device_info_input_name_tip))
                            return
                        }
                        viewModel.deviceName = name
                        binding.nameText.text = name
                        inputNamePopup?.dismiss()
                    }
                })
        // Prefilled from the cached device name, not from viewModel.deviceName, so an earlier
        // rename on this page is not shown when the popup reopens.
        var deviceName = HomeDataCache.getInstance().getDevice()?.name
        if (deviceName.isNullOrEmpty()) {
            deviceName = ""
        }
        // 30 is passed as the length limit for the name.
        inputNamePopup?.showWithNameAndLength(binding.root, deviceName, 30)
    }

}
