/*
 * Builds the add-room screen. On start it shows one loading indicator and asks the view model for
 * room name suggestions and room icons. Three flows collected in `lifecycleScope` drive the UI:
 * suggestions become tappable chips, icons fill a five-column grid, and the create result closes
 * the screen. The room name comes from a chip, the popup, or typing, and the chosen icon is kept
 * in `viewModel.selectedIndex`. Submitting checks both before calling `createRoom`.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.RoomConfigBean
import com.elrenix.commonmodule.bean.RoomIconBean
import com.elrenix.customer.R
import app.binding2.RoomAddBinding as ActivityRoomAddBinding
import com.elrenix.customer.ui.family.activity.model.FamilyRoomAddAcViewModel
import com.elrenix.customer.widget.InputNamePopupWindow
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import app.view.toPixels
import decoration.GridSpacingItemDecoration
import event.EventMessage
import kotlinx.coroutines.launch

class FamilyRoomAddAc: BaseActivity() {

    /**
     * Created only once by `setupIconAdapter`; later successful icon responses just refresh it.
     */
    var iconAdapter: BaseQuickAdapter<RoomIconBean, BaseViewHolder>? = null
    /**
     * Built on the first tap of the name row and reused after that, so the listener below is
     * attached only once.
     */
    var tipPop: InputNamePopupWindow? = null

    // 通过反射调用 inflate 创建绑定并设置为内容视图
    val binding: ActivityRoomAddBinding by lazy {
        // Inflates the binding through its static `inflate` method by reflection. The first access
        // to `binding` also calls `setContentView`, so whatever touches `binding` first decides
        // when the layout is attached.
        val inflated = ActivityRoomAddBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityRoomAddBinding
        setContentView(inflated.root)
        inflated
    }

    val viewModel: FamilyRoomAddAcViewModel by lazy {
        // Scoped to this activity, so the selected icon index and loaded lists survive
        // configuration changes.
        ViewModelProvider(this).get(FamilyRoomAddAcViewModel::class.java)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FamilyRoomAddAc::class.java))
        }
    }

    override fun initData() {
        // One indicator covers both requests, and each flow handler calls `dismissLoading`, so the
        // first response to arrive hides it.
        showLoading()
        viewModel.getRoomConfigList()
        viewModel.getRoomIconList()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.family_manage_page_add_room)
    }

    override fun initListener() {
        binding.titleBar.ivBack.setOnClickListener { onCancelClick(it) }
        binding.roomNameLayout.setOnClickListener { onRoomNameClick(it) }
        binding.confirmButton.setOnClickListener { onSubmitClick(it) }

        // Each `collect` suspends for good, so every flow needs its own coroutine; all three are
        // cancelled when `lifecycleScope` ends.
        lifecycleScope.launch {
            viewModel.roomConfigFlow.collect { handleRoomList(it) }
        }
        lifecycleScope.launch {
            viewModel.createRoomFlow.collect { handleCreateResult(it) }
        }
        lifecycleScope.launch {
            viewModel.roomIconFlow.collect { handleIconResult(it) }
        }
    }

    private fun handleRoomList(resp: BaseRespRows<Map<String, String>>) {
        dismissLoading()
        val isSuccess = resp.code == ResponseCodes.code200
        if (!isSuccess) {
            showFailTip(resp.message)
        } else {
            // Chips are built from `viewModel.roomConfigs` rather than from `resp`. The flow
            // layout is not cleared first, so each successful emission appends another set of
            // chips.
            viewModel.roomConfigs.forEach { config ->
                val textView = layoutInflater.inflate(R.layout.add_room_flow_item_layout, binding.flowLayout, false) as TextView
                textView.setOnClickListener { onRoomItemClick(config, it) }
                textView.text = config.roomName
                binding.flowLayout.addView(textView)
            }
        }
    }

    private fun handleCreateResult(resp: BaseRespRows<Any>) {
        dismissLoading()
        val isSuccess = resp.code == ResponseCodes.code200
        if (!isSuccess) {
            showFailTip(resp.message)
        } else {
            // Posted before `finish()` so it goes out while the view model is still attached to
            // this screen.
            viewModel.postEvent(EventMessage(301, ""))
            // 创建成功
            showTip(getString(R.string.common_create_success), TipType.SUCCESS)
            finish()
        }
    }

    private fun handleIconResult(resp: BaseRespRows<Map<String, String>>) {
        dismissLoading()
        val isSuccess = resp.code == ResponseCodes.code200
        if (!isSuccess) {
            showFailTip(resp.message)
        } else {
            setupIconAdapter()
        }
    }

    /**
     * The name is checked before the icon, so a missing name is reported first; a `selectedIndex`
     * of -1 means no icon has been tapped.
     */
    fun submit() {
        if (!isRoomNameValid()) {
            showFailTip(getString(R.string.family_room_add_selected_tip))
            return
        }
        if (viewModel.selectedIndex == -1) {
            showFailTip(getString(R.string.select_small_room_icon_tip))
            return
        }
        // The indicator stays up until `createRoomFlow` emits and `handleCreateResult` dismisses
        // it.
        showLoading()
        viewModel.createRoom(roomName)
    }

    fun showNamePopup() {
        if (tipPop == null) {
            tipPop = InputNamePopupWindow(this, getString(R.string.family_room_add_tip), object: InputNamePopupWindow.OnConfirmListener {
                override fun onConfirm(pName: String, pos: Int) {
                    // An empty name keeps the popup open and shows the tip; only a non-empty name
                    // is written to the field and closes the popup.
                    if (pName.isEmpty()) {
                        showFailTip(getString(R.string.family_room_add_tip))
                    } else {
                        binding.roomName.setText(pName)
                        tipPop?.dismiss()
                    }
                }
            })
        }
        // Passes the current name only when it is valid, so the placeholder text is never
        // prefilled as a name.
        tipPop?.showWithName(binding.rootView, if (isRoomNameValid()) roomName else null)
    }

    /**
     * 确认按钮点击
     */
    private fun onSubmitClick(v: View) {
        submit()
    }

    /**
     * 取消按钮
     */
    private fun onCancelClick(v: View) {
        finish()
    }

    val roomName: String
        get() = binding.roomName.text.trim().toString()

    fun isRoomNameValid(): Boolean {
        // The field text equal to the add-room tip string counts as invalid, the same as blank.
        return roomName.isNotEmpty() && roomName != getString(R.string.family_room_add_tip)
    }

    /**
     * 房间名称点击
     */
    private fun onRoomNameClick(v: View) {
        showNamePopup()
    }

    /**
     * 房间名称选项点击
     */
    private fun onRoomItemClick(config: RoomConfigBean, v: View) {
        trackEvent(getString(R.string.event_name_HomeRooms), getString(R.string.setrm_click_recnm), "")
        // Tapping a chip overwrites any name typed or entered through the popup.
        binding.roomName.setText(config.roomName)
    }

    /**
     * 初始化房间分类信息
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setupIconAdapter() {
        // The existing adapter still points at `viewModel.roomIcons`, so a refresh only shows new
        // icons if that list was updated in place.
        if (iconAdapter != null) {
            iconAdapter?.notifyDataSetChanged()
            return
        }

        val itemWidthOffset = toPixels(15) // 水平padding
        val itemWidthSpacing = toPixels(10) * 4 // X轴间隔
        // The width is the screen width minus both side paddings and the four gaps between five
        // columns, split five ways. For example, if `toPixels(15)` gives 45 and `toPixels(10)`
        // gives 30 on a 1080-pixel screen, w = (1080 − 90 − 120) / 5 = 174.
        val w = (resources.displayMetrics.widthPixels.toFloat() - itemWidthOffset * 2 - itemWidthSpacing) / 5
        iconAdapter = object : BaseQuickAdapter<RoomIconBean, BaseViewHolder>(R.layout.item_room_icon, viewModel.roomIcons) {
            @SuppressLint("NotifyDataSetChanged")
            override fun convert(holder: BaseViewHolder, item: RoomIconBean) {
                val container = holder.getView<RelativeLayout>(R.id.rl_item)
                container.layoutParams.width = w.toInt()
                // Height copies the width, so each cell is square.
                container.layoutParams.height = container.layoutParams.width
                // A null or empty URL skips loading entirely.
                if (item.url != null && item.url!!.isNotEmpty()) {
                    ImageLoader.loadUrl(this@FamilyRoomAddAc, holder.getView<ImageView>(R.id.iv_icon), item.url)
                }

                // Selection is matched by adapter position, not by icon identity.
                if (viewModel.selectedIndex == holder.absoluteAdapterPosition) {
                    holder.setBackgroundResource(R.id.rl_item, R.drawable.sp_bg_313338_12dp_border)
                } else {
                    holder.setBackgroundResource(R.id.rl_item, R.drawable.sp_bg_white_12dp)
                }

                holder.itemView.clickWithTrigger {
                    // A full refresh rebinds every cell, so the old highlight is cleared and the
                    // new one drawn.
                    viewModel.selectedIndex = holder.absoluteAdapterPosition
                    notifyDataSetChanged()
                }
            }
        }
        binding.iconRecyclerView.layoutManager = GridLayoutManager(this, 5)
        binding.iconRecyclerView.adapter = iconAdapter
        // The guard keeps the spacing decoration from being added more than once to the same
        // recycler view.
        if (binding.iconRecyclerView.itemDecorationCount == 0) {
            binding.iconRecyclerView.addItemDecoration(GridSpacingItemDecoration(5, toPixels(10), false))
        }
    }
}
