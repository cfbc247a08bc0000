/*
 * Room management screen for the current house: it loads rooms through the view model, lists them
 * in a RecyclerView and switches between normal mode (1) and edit mode (2), kept in
 * viewModel.pageNumber. deleteModel sets the mode, swaps the title-bar buttons, toggles dragging
 * and then calls refreshRoomList, which builds the adapter over viewModel.smallRooms on first use
 * and afterwards only notifies it. Three flows collected in initListener drive the list reload,
 * delete feedback and sort feedback, and onResume starts a load each time. In edit mode rows can
 * be dragged to reorder the shared list or tapped to delete, and the confirm icon sends the new
 * order through sortRoom.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.commonmodule.bean.SmallRoomBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.model.FamilyRoomSettingAcViewModel
import com.elrenix.customer.widget.ConfirmDialogPopupWindow
import com.elrenix.customer.widget.ItemDragCallback
import app.binding2.ActivityFamilyRoomSettingBinding
import app.home.keys.ResponseCodes
import app.home.keys.ViewModes
import app.view.toPixels
import decoration.SpaceItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.launch
import event.EventMessage
import java.util.Collections

/**
 * 房间管理页面
 */
class FamilyRoomSettingAc : BaseActivity() {

    companion object {
        /**
         * Passes no extras; the screen works from the house already held in HomeDataCache.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FamilyRoomSettingAc::class.java))
        }
    }

    // 首次使用时加载布局并设置为页面内容
    val binding by lazy {
        // Whichever access comes first inflates the layout and makes it the content view, so
        // binding must not be touched before the activity can set content.
        ActivityFamilyRoomSettingBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * Activity-scoped view model that owns the room list and the current mode, so both are shared
     * with the adapter and the drag callback.
     */
    val viewModel by lazy { ViewModelProvider(this)[FamilyRoomSettingAcViewModel::class.java] }
    /**
     * Stays null until the first refreshRoomList call, which uses the null check to decide whether
     * to build or just notify.
     */
    var adapter: BaseQuickAdapter<SmallRoomBeanItem, BaseViewHolder>? = null

    //长按拖动对象
    val itemDragAndSwipeCallback: ItemDragCallback = ItemDragCallback(object :
        ItemDragCallback.OnItemMoveListener {
        // The adapter was built over this same list, so swapping here and then notifying keeps
        // data and rows in step; dragging row 0 onto row 1 swaps the first two rooms locally, and
        // nothing is sent until the confirm icon is tapped.
        override fun onItemMove(fromPosition: Int, toPosition: Int) {
            //拖动时交换数据位置
            Collections.swap(viewModel.smallRooms, fromPosition, toPosition)
            adapter?.notifyItemMoved(fromPosition, toPosition)
        }
    })

    var confirmDialog: ConfirmDialogPopupWindow? = null

    override fun initData() {
        trackEvent(
            getString(R.string.event_name_HomeRooms),
            getString(R.string.rmmg), ""
        )
        // Pull-to-refresh reloads through the listener set in initListener.
        binding.refreshLayout.setEnableRefresh(true)
    }

    override fun initView() {
        binding.titleLayout.tvTitle.text = getString(R.string.family_manage_page_room_setting)
        //初始化为普通模式
        deleteModel(1)
        // 检查身份类型：特定身份隐藏添加按钮和编辑按钮
        val currentHouse = HomeDataCache.instance.currentHouse
        // Runs after deleteModel(1) has shown the edit and add buttons, so for this identity it
        // hides them again.
        if (currentHouse?.identityType == ViewModes.accessor.viewTwo) {
            // 该身份不显示添加和编辑按钮
            binding.titleLayout.ivRight.visibility = View.GONE
            binding.titleLayout.tvRight.visibility = View.GONE
            binding.fabAddRoom.visibility = View.GONE
        } else {
            // 其他身份显示添加和编辑按钮
            binding.titleLayout.ivRight.visibility = View.GONE
            binding.titleLayout.tvRight.visibility = View.VISIBLE
            binding.fabAddRoom.visibility = View.VISIBLE
        }
    }

    override fun initListener() {
        // 返回按钮
        binding.titleLayout.ivBack.setOnClickListener { finish() }

        // 完成按钮
        binding.titleLayout.ivRight.setOnClickListener {
            trackEvent(
                getString(R.string.event_name_HomeRooms),
                getString(R.string.rmmg_click_edrm), ""
            )
            // Leaves edit mode first, then sortRoom sends whatever order smallRooms now has after
            // dragging.
            deleteModel(1)
            viewModel.sortRoom()
        }

        // 编辑按钮
        binding.titleLayout.tvRight.setOnClickListener {
            deleteModel(2)
        }

        // 刷新回调
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            viewModel.getSmallRoomsList()
        }

        // 添加房间
        binding.fabAddRoom.setOnClickListener {
            trackEvent(
                getString(R.string.event_name_HomeRooms),
                getString(R.string.rmmg_click_setrm), ""
            )
            FamilyRoomAddAc.start(this)
        }

        // 观察房间列表
        lifecycleScope.launch {
            // Each emission clears both the loading dialog and the refresh spinner; on success the
            // list is redrawn from viewModel.smallRooms rather than from rows itself.
            viewModel.smallRoomsFlow.collect { rows ->
                dismissLoading()
                binding.refreshLayout.finishRefresh()
                if (rows.code == ResponseCodes.accessor.successCode) {
                    refreshRoomList()
                } else {
                    showFailTip(rows.message)
                }
            }
        }

        // 观察删除结果
        lifecycleScope.launch {
            // On success the loading dialog stays up until the reload triggered here emits, and
            // the list collector dismisses it; only the failure branch dismisses it directly.
            viewModel.deleteResultFlow.collect { result ->
                if (result.code == ResponseCodes.accessor.successCode) {
                    showTip(getString(R.string.common_delete_success), TipType.SUCCESS)
                    viewModel.getSmallRoomsList()
                    viewModel.postEvent(EventMessage(301, ""))
                } else {
                    dismissLoading()
                    showFailTip(result.message)
                }
            }
        }

        // 观察排序结果
        lifecycleScope.launch {
            // A successful sort is silent, since the list already shows the dragged order.
            viewModel.sortResultFlow.collect { result ->
                if (result.code != ResponseCodes.accessor.successCode) {
                    showFailTip(result.message)
                }
            }
        }
    }

    override fun onBackPressed() {
        // In edit mode, back only returns to normal mode without calling sortRoom; otherwise event
        // 305 is posted with the current room count before the screen closes.
        if (viewModel.pageNumber == 2) {
            deleteModel(1)
            refreshRoomList()
        } else {
            viewModel.postEvent(EventMessage(305, viewModel.smallRooms.size))
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes rooms added or changed in the add or detail screens
        // appear on return.
        loadRooms()
    }

    private fun loadRooms() {
        showLoading()
        viewModel.getSmallRoomsList()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshRoomList() {
        // Later calls re-bind every row, which is how a mode change updates the icons and click
        // handlers of rows already on screen.
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
        } else {
            // The touch helper is attached only once, together with creating the adapter, so
            // dragging is controlled solely through dragEnabled.
            val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
            itemTouchHelper.attachToRecyclerView(binding.recyclerView)
            adapter = object :
                BaseQuickAdapter<SmallRoomBeanItem, BaseViewHolder>(R.layout.item_room_setting, viewModel.smallRooms) {
                @SuppressLint("SetTextI18n")
                override fun convert(holder: BaseViewHolder, item: SmallRoomBeanItem) {
                    val ivDel = holder.getView<ImageView>(R.id.iv_room_delete)
                    val tvRoomName = holder.getView<TextView>(R.id.tv_room_name)
                    val tvDeviceCount = holder.getView<TextView>(R.id.tv_device_count)
                    val ivRoomEdit = holder.getView<ImageView>(R.id.iv_room_edit)
                    val ivRoomArrow = holder.getView<ImageView>(R.id.iv_room_arrow)

                    tvRoomName.text = item.roomName
                    // A null deviceNum is shown as "0".
                    tvDeviceCount.text = String.format(getString(R.string.family_detail_device_num), item.deviceNum ?: "0")

                    // The mode is read at bind time, so rows show the mode that was current when
                    // they were last bound.
                    when (viewModel.pageNumber) {
                        1 -> {
                            ivDel.visibility = View.GONE
                            ivRoomEdit.visibility = View.GONE
                            ivRoomArrow.visibility = View.VISIBLE
                            holder.itemView.setOnClickListener {
                                HomeDataCache.instance.saveCurrentRoom(item)
                                RoomDetailAc.start(this@FamilyRoomSettingAc)
                            }
                        }
                        2 -> {
                            ivDel.visibility = View.VISIBLE
                            ivRoomEdit.visibility = View.VISIBLE
                            ivRoomArrow.visibility = View.GONE
                            holder.itemView.setOnClickListener {
                                // Rooms whose flag is "1" cannot be deleted; a tip is shown
                                // instead of the dialog.
                                if (item.flag == "1") {
                                    showFailTip(getString(R.string.family_page_delete_normal_house_tips))
                                } else {
                                    trackEvent(
                                        getString(R.string.event_name_HomeRooms),
                                        getString(R.string.rmmg_click_delrm), ""
                                    )
                                    showDeleteDialog(item)
                                }
                            }
                        }
                    }
                }
            }
            binding.recyclerView.adapter = adapter
            binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
            // Guards against stacking a second spacing decoration; the 10 is converted to pixels
            // by toPixels.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels))
            }
        }
    }

    /**
     * The argument is the mode value, 1 for normal and 2 for edit, and any other value only stores
     * it and refreshes.
     */
    fun deleteModel(deleteModel: Int) {
        viewModel.pageNumber = deleteModel
        when (viewModel.pageNumber) {
            1 -> {
                //普通模式
                binding.fabAddRoom.visibility = View.VISIBLE
                binding.titleLayout.ivRight.visibility = View.GONE
                binding.titleLayout.tvRight.visibility = View.VISIBLE
                binding.titleLayout.tvRight.text = getString(R.string.person_info_page_icon_edit)
                binding.titleLayout.tvRight.textSize = 17f
                binding.titleLayout.tvRight.setTextColor(ContextCompat.getColor(this@FamilyRoomSettingAc, R.color.c_ff851b))
                //禁止房间长按拖动事件
                itemDragAndSwipeCallback.dragEnabled = false
            }
            2 -> {
                //刪除模式
                binding.fabAddRoom.visibility = View.GONE
                binding.titleLayout.tvRight.visibility = View.GONE
                binding.titleLayout.ivRight.visibility = View.VISIBLE
                binding.titleLayout.ivRight.setImageResource(R.mipmap.icon_room_manage_answer)
                //开启房间长按拖动事件
                itemDragAndSwipeCallback.dragEnabled = true
            }
        }
        // Refreshing is needed so existing rows re-bind with the new mode's icons and click
        // handlers.
        refreshRoomList()
    }

    fun showDeleteDialog(item: SmallRoomBeanItem) {
        trackEvent(getString(R.string.event_name_HomeRooms), getString(R.string.rmmg_popup_delrm), "")
        confirmDialog = ConfirmDialogPopupWindow(this, getString(R.string.family_page_delete_house_tips),
            getString(R.string.login_page_register_ok_btn), object : ConfirmDialogPopupWindow.ConfirmListener {
                override fun onConfirm() {
                    showLoading()
                    // The loading dialog started here is cleared by the delete or list collectors,
                    // depending on the result.
                    viewModel.deleteRoom(item)
                }
            })
        // Shown anchored to the page root, at the bottom.
        confirmDialog?.showAtBottom(binding.root)
    }
}
