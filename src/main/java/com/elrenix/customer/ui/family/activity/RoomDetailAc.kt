/*
 * Edits a room's name and offers a five-column grid of room icons. The name starts from
 * HomeDataCache's current small room, can be changed in a reusable input popup, and goes to the
 * view model on confirm. The icon list is requested in initData. Results arrive on two flows
 * collected in lifecycleScope, and their collectors call back into this activity's public popup,
 * setupIconAdapter and tip methods. The selected icon index is kept in the view model.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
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
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.RoomIconBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.model.RoomDetailAcViewModel
import com.elrenix.customer.widget.InputNamePopupWindow
import app.binding2.RoomDetailBinding
import app.view.clickWithTrigger
import app.view.toPixels
import decoration.GridSpacingItemDecoration
import kotlinx.coroutines.launch

/**
 * 房间-编辑房间页
 */
class RoomDetailAc : BaseActivity() {
    /**
     * Lazy through BindingFactory, so the first read also calls setContentView and installs the
     * screen.
     */
    val binding: RoomDetailBinding by lazy(BindingFactory(this))
    /**
     * Activity-scoped; holds roomIcons and selectedIndex, which the icon adapter reads.
     */
    val viewModel: RoomDetailAcViewModel by lazy { ViewModelProvider(this).get(RoomDetailAcViewModel::class.java) }
    /**
     * Created on the first tap and reused; UpdateResultCollector also dismisses it after a
     * successful update.
     */
    var popup: InputNamePopupWindow? = null
    /**
     * Stays null until the first successful icon response; later responses only refresh it.
     */
    var iconAdapter: BaseQuickAdapter<RoomIconBean, BaseViewHolder>? = null

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.room_page_setting_title)
        // With no cached small room the label is given null and shows no text.
        binding.tvRoomSettingName.text = HomeDataCache.getInstance().smallRoom?.roomName
    }

    override fun initListener() {
        binding.titleBar.ivBack.setOnClickListener(this::onBackClick)
        binding.rlRoomSettingName.setOnClickListener(this::onAddClick)
        // The wallpaper row opens RoomWallpaperAc through onHelpClick.
        binding.rlRoomSettingWallpaper.setOnClickListener(this::onHelpClick)
        binding.btnConfirm.clickWithTrigger(onClick = this::onConfirmClick)

        // Each flow needs its own coroutine because collect suspends until the flow ends or the
        // lifecycle scope is cancelled.
        lifecycleScope.launch {
            viewModel.updateRoomFlow.collect(UpdateResultCollector(this@RoomDetailAc))
        }
        lifecycleScope.launch {
            viewModel.roomIconFlow.collect(IconsResultCollector(this@RoomDetailAc))
        }
    }

    override fun initData() {
        viewModel.loadRoomIconList()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onAddClick(view: View) {
        showRoomNamePopup()
    }

    private fun onHelpClick(view: View) {
        startActivity(Intent(this, RoomWallpaperAc::class.java))
    }

    private fun onConfirmClick(view: TextView) {
        showLoading()
        // Sends the label's trimmed text; UpdateResultCollector hides the loading indicator shown
        // above once a result arrives.
        viewModel.updateRoom(binding.tvRoomSettingName.text.toString().trim())
    }

    /**
     * 设置名称弹窗
     */
    private fun showRoomNamePopup() {
        // Built once, so later taps reuse the same window and listener.
        if (popup == null) {
            popup = InputNamePopupWindow(this, getString(R.string.family_room_add_tip), object : InputNamePopupWindow.OnConfirmListener {
                override fun onConfirm(pName: String, pos: Int) {
                    // Empty input keeps the popup open and repeats the hint as a fail tip.
                    if (pName.isEmpty()) {
                        showFailTip(getString(R.string.family_room_add_tip))
                        return
                    }
                    popup?.dismiss()
                    binding.tvRoomSettingName.text = pName.trim()
                }

            })
        }
        // Prefills the popup with the current label each time it opens.
        popup?.showWithName(binding.root, binding.tvRoomSettingName.text.trim().toString())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupIconAdapter() {
        // A later successful response only redraws the existing adapter instead of building a new
        // one.
        if (iconAdapter != null) {
            iconAdapter?.notifyDataSetChanged()
            return
        }
        // Screen width minus two side margins of 15.toPixels() and four gaps of 10.toPixels(),
        // split over five columns; if those give 45 and 30 on a 1080 px screen, (1080 − 90 − 120)
        // / 5 = 174 px per cell.
        val itemWidth = (resources.displayMetrics.widthPixels -
                15.toPixels() * 2 - 10.toPixels() * 4) /
                5f
        iconAdapter = object :
            BaseQuickAdapter<RoomIconBean, BaseViewHolder>(
                R.layout.item_room_icon, viewModel.roomIcons
            ) {
            @SuppressLint("NotifyDataSetChanged")
            override fun convert(holder: BaseViewHolder, item: RoomIconBean) {
                val layoutParams = holder.getView<RelativeLayout>(R.id.rl_item).layoutParams
                layoutParams.width = itemWidth.toInt()
                // Square cells: the height copies the computed width.
                layoutParams.height = layoutParams.width
                // Items with a null or empty url skip image loading.
                if (!item.url.isNullOrEmpty()) {
                    ImageLoader.loadUrl(
                        this@RoomDetailAc,
                        holder.getView<ImageView>(R.id.iv_icon),
                        (item.url)
                    )
                }

                //选中颜色
                if (viewModel.selectedIndex == holder.absoluteAdapterPosition) {
                    // Only the item whose position equals viewModel.selectedIndex gets the
                    // bordered background; the rest get plain white.
                    holder.setBackgroundResource(
                        R.id.rl_item,
                        R.drawable.sp_bg_313338_12dp_border
                    )
                } else {
                    holder.setBackgroundResource(
                        R.id.rl_item,
                        R.drawable.sp_bg_white_12dp
                    )
                }
                // Stores the tapped position and redraws the whole grid, so both the old and the
                // new selection update.
                holder.itemView.clickWithTrigger {
                    viewModel.selectedIndex = holder.absoluteAdapterPosition
                    notifyDataSetChanged()
                }
            }
        }
        binding.iconRecycler
            .layoutManager = GridLayoutManager(this, 5)
        binding.iconRecycler.adapter = iconAdapter
        // Adds the spacing decoration only when none is attached yet.
        if (binding.iconRecycler.itemDecorationCount == 0) {
            binding.iconRecycler.addItemDecoration(
                GridSpacingItemDecoration(
                    5,
                    10.toPixels(),
                    false
                )
            )
        }
    }


    companion object {
        fun start(context: Context) {
            // Takes no extras, since the room comes from HomeDataCache.
            context.startActivity(Intent(context, RoomDetailAc::class.java))
        }
    }
}
