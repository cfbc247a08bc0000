/*
 * Lets the user pick a family wallpaper from a three-column grid and saves the choice. initData
 * shows the loading state, sizes the cells, seeds viewModel.currentWallpaper from the value stored
 * in mmkv under storage key 6 and asks the view model for the list. Each emission of
 * wallpaperListFlow hides the loading state, then either builds or refreshes the grid or shows the
 * error message. Tapping a cell records its URL and position in the view model. Both bottom
 * buttons end in saveWallpaper, which persists the value, posts it as event 114 and leaves the
 * screen.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.FamilyWallpaperBinding as ActivityFamilyWallpaperBinding
import com.elrenix.customer.ui.family.activity.model.FamilyWallPaperAcViewModel
import decoration.GridSpacingItemDecoration
import event.EventMessage
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import app.view.dp
import kotlinx.coroutines.launch

class FamilyWallPaperAc : BaseActivity() {

    companion object

    // Inflates the view binding reflectively and sets it as the content view
    private val binding: ActivityFamilyWallpaperBinding by lazy {
        (ActivityFamilyWallpaperBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityFamilyWallpaperBinding).also {
            setContentView(it.root)
        }
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(FamilyWallPaperAcViewModel::class.java)
    }

    /**
     * Created on the first successful list response and reused afterwards; it stays null until
     * then, which is how setupRecycler tells a first build from a refresh.
     */
    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    /**
     * Cell width in pixels, computed in initData; convert applies it to each cell's root layout.
     */
    private var itemWidth = 0

    override fun initData() {
        showLoading()
        val screenWidth = resources.displayMetrics.widthPixels
        // Subtracts two 15dp margins and two 10dp gaps, then splits the rest across three columns.
        // For example, if 15.dp is 45 and 10.dp is 30, a 1080 px screen gives (1080 - 90 - 60) / 3
        // = 310 px per cell.
        itemWidth = ((screenWidth.toFloat() - 15.dp * 2 - 10.dp * 2) / 3).toInt()
        // Starts from the stored wallpaper, so confirming without tapping a cell saves the same
        // value back.
        viewModel.currentWallpaper =
            mmkv.decodeString(HomeDataCache.getInstance().getStorageKey(6), "")!!
        viewModel.getRoomWallpaperList()
    }

    override fun initView() {
        binding.title.tvTitle.text = getString(R.string.family_page_wallpaper_bg_title)
    }

    override fun initListener() {
        binding.title.ivBack.clickWithTrigger {
            onBackPressed()
        }
        binding.tvCancel.clickWithTrigger {
            // Cancel clears the chosen wallpaper before saving, so the save stores and broadcasts
            // the cleared value rather than the previous choice.
            viewModel.currentWallpaper = ""
            saveWallpaper()
        }
        binding.tvConfirm.clickWithTrigger {
            saveWallpaper()
        }
        // Every emission, success or failure, ends the loading state started in initData.
        lifecycleScope.launch {
            viewModel.wallpaperListFlow.collect {
                dismissLoading()
                if (it.code == ResponseCodes.SUCCESS) {
                    setupRecycler()
                } else {
                    showFailTip(it.message)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecycler() {
        // Later successful responses only redraw the existing adapter rather than building a
        // second one.
        adapter?.let {
            it.notifyDataSetChanged()
            return
        }
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_family_bg,
            viewModel.wallpapers
        ) {

            override fun convert(holder: BaseViewHolder, item: String) {
                val layout = holder.getView<RelativeLayout>(R.id.rl_item)
                layout.layoutParams.width = itemWidth
                layout.layoutParams.height = 236.dp
                // For an empty URL the pending Glide request is cancelled and the image removed,
                // so a recycled cell does not keep showing an earlier wallpaper.
                if (item.isNotEmpty()) {
                    Glide.with(this@FamilyWallPaperAc).load(item)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(20.dp)
                        ).into(holder.getView<ImageView>(R.id.iv_bg))
                } else {
                    Glide.with(this@FamilyWallPaperAc).clear(holder.getView<ImageView>(R.id.iv_bg))
                    holder.getView<ImageView>(R.id.iv_bg).setImageDrawable(null)
                }
                // The check mark is visible only on the cell whose position equals selectedIndex.
                if (viewModel.selectedIndex == holder.absoluteAdapterPosition) {
                    holder.setGone(R.id.iv_select, false)
                } else {
                    holder.setGone(R.id.iv_select, true)
                }
                // The position is read when the cell is tapped. The full refresh then rebinds
                // every cell, so the mark moves from the old cell to the new one.
                holder.itemView.setOnClickListener {
                    viewModel.currentWallpaper = item
                    viewModel.selectedIndex = holder.absoluteAdapterPosition
                    notifyDataSetChanged()
                }
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        // Prevents a second spacing decoration from being stacked, which would double the 10dp
        // gaps.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, 10.dp, false))
        }
    }

    /**
     * The event carries the value that was just written, so listeners receive what is now stored.
     */
    private fun saveWallpaper() {
        mmkv.encode(
            HomeDataCache.getInstance().getStorageKey(6),
            viewModel.currentWallpaper
        )
        viewModel.postEvent(EventMessage(114, viewModel.currentWallpaper))
        onBackPressed()
    }

}
