/*
 * Shows room wallpapers as a four-column image grid and saves the one the user taps. initData
 * shows a loading indicator and asks the view model for the list. initListener collects two
 * view-model flows in lifecycleScope. On each emission it first dismisses the loading indicator. A
 * list result with code 200 rebuilds the grid, and a save result with code 200 closes the screen.
 * Any other code shows the result's message. Tapping a cell shows loading again and sends that
 * item's name to be saved.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.keys.ResponseCodes
import app.view.SpacingHelper
import app.view.toPixels
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.RoomWallpaperBean
import com.elrenix.customer.R
import app.binding2.RoomWallpaperBinding as ActivityRoomWallpaperBinding
import com.elrenix.customer.ui.family.activity.model.RoomWallpaperAcViewModel
import kotlinx.coroutines.launch

class RoomWallpaperAc : BaseActivity() {

    companion object

    // Inflates the binding through its static inflate(LayoutInflater) and makes it the content view
    private val binding: ActivityRoomWallpaperBinding by lazy {
        val inflated = ActivityRoomWallpaperBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityRoomWallpaperBinding
        // The layout becomes the content view only when binding is first read, so whichever method
        // touches binding first also installs the screen.
        setContentView(inflated.root)
        inflated
    }

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so the same instance is
     * returned on each lookup for its lifetime.
     */
    private val viewModel: RoomWallpaperAcViewModel by lazy {
        ViewModelProvider(this)[RoomWallpaperAcViewModel::class.java]
    }

    /**
     * Stays null until the first successful list result, and is replaced by a new adapter on every
     * later one.
     */
    private var adapter: BaseQuickAdapter<RoomWallpaperBean, BaseViewHolder>? = null

    override fun initData() {
        showLoading()
        viewModel.loadRoomWallpaperList()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.room_page_setting_title)
    }

    override fun initListener() {
        binding.titleBar.ivBack.setOnClickListener {
            finish()
        }
        lifecycleScope.launch {
            viewModel.getWallpaperListFlow().collect {
                dismissLoading()
                when (it.code) {
                    ResponseCodes.code200 -> {
                        setupRecyclerView()
                    }

                    else -> {
                        showFailTip(it.message)
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.getSaveResultFlow().collect {
                dismissLoading()
                when (it.code) {
                    ResponseCodes.code200 -> {
                        finish()
                    }

                    else -> {
                        showFailTip(it.message)
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        adapter?.notifyDataSetChanged()
        // The adapter is given viewModel.wallpapers itself, so it shows whatever that list holds
        // when the list flow emits 200.
        adapter = object : BaseQuickAdapter<RoomWallpaperBean, BaseViewHolder>(
            R.layout.item_room_wallpaper,
            viewModel.wallpapers
        ) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: RoomWallpaperBean) {
                Glide.with(this@RoomWallpaperAc)
                    .load(item.url)
                    .into(holder.getView<ImageView>(R.id.iv_wallpaper))
                // The listener is set again on every bind, so a recycled holder saves the name of
                // the item it currently shows.
                holder.itemView.setOnClickListener {
                    showLoading()
                    viewModel.saveRoomWallpaper(item.name)
                }
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        // setupRecyclerView runs once per successful list emission. This check keeps repeated runs
        // from stacking decorations and doubling the gaps.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                GridSpacingDecoration()
            )
        }
    }

    class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        /**
         * Converted from 10 once per decoration instance.
         */
        private val spacing = 10.toPixels()

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            SpacingHelper.setGridSpacing(spacing, outRect, view, parent)
        }
    }

}
