/*
 * Lets the user pick one room and one device category from two 4-column grids, then hands both
 * choices to the listener on confirm. The mutable room and productId fields hold the selection:
 * each grid's click handler overwrites one of them and refreshes its grid, so convert
 * re-highlights the match. Room names come from the home cache, with the whole-house name swapped
 * for a short label that is mapped back on confirm. Confirm does not dismiss; cancel, back or an
 * outside tap do.
 */
package com.elrenix.customer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.BaseApp
import com.elrenix.commonmodule.bean.DeviceCategoryBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.PopLaunchDeviceSelectBinding
import decoration.GridSpacingItemDecoration
import app.view.clickWithTrigger
import app.view.toPixels

/**
 * room and productId are the current selections, read by both adapters when binding and by the
 * confirm handler, and changed by cell clicks.
 */
class LaunchDeviceSelectPopup(
    private var context: Context,
    private var room: String,
    private var productId: String,
    private var listener: OnLaunchSelectListener
) : PopupWindow() {

    init {
        initView()

    }

    private fun initView() {
        val view = View.inflate(context, R.layout.pop_launch_device_select, null)
        val binding = PopLaunchDeviceSelectBinding.bind(view)

        val roomNames = mutableListOf<String>()
        HomeDataCache.getInstance().roomNameList.forEach {
            // The whole-house entry is shown with a short label
            if (it == BaseApp.instance.getString(R.string.common_all_house_text)) {
                roomNames.add("全部")
                // The incoming room is rewritten to the label too, so the whole-house cell is
                // highlighted. Example: a room equal to the whole-house string becomes the label,
                // matches that cell, and confirm turns it back into the full string.
                if (room == it) room = "全部"
            } else
                roomNames.add(it)
        }

        binding.rvRoom.adapter = LaunchRoomAdapter(roomNames)
        binding.rvRoom.layoutManager = GridLayoutManager(context, 4)
        // Spacing is added only when the grid has none, so it never gets two spacing decorations;
        // 4 matches the grid's span count.
        if (binding.rvRoom.itemDecorationCount == 0) {
            binding.rvRoom.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    10.toPixels(),
                    false
                )
            )
        }
        binding.rvProduct.adapter =
            object : BaseQuickAdapter<DeviceCategoryBeanItem, BaseViewHolder>(
                R.layout.item_pop_launch_device_select,
                HomeDataCache.getInstance().categoryList
            ) {
                @SuppressLint("NotifyDataSetChanged")
                override fun convert(holder: BaseViewHolder, item: DeviceCategoryBeanItem) {
                    holder.setText(R.id.tv_name, item.name)
                    // An empty productId highlights no category, even if some category code is
                    // empty.
                    if (productId.isNotEmpty() && productId == item.code) {
                        holder.setBackgroundResource(R.id.tv_name, R.drawable.sp_bg_login_button)
                        holder.setTextColor(
                            R.id.tv_name,
                            ContextCompat.getColor(context, R.color.c_ffffff)
                        )
                    } else {
                        holder.setBackgroundResource(R.id.tv_name, R.drawable.sp_bg_f6f6f6_12dp)
                        holder.setTextColor(
                            R.id.tv_name,
                            ContextCompat.getColor(context, R.color.c_313338)
                        )
                    }

                    holder.itemView.clickWithTrigger {
                        // Only one category stays highlighted, because the refresh rebinds every
                        // cell against the new productId.
                        productId = item.code
                        notifyDataSetChanged()
                    }
                }
            }
        binding.rvProduct.layoutManager = GridLayoutManager(context, 4)
        if (binding.rvProduct.itemDecorationCount == 0) {
            binding.rvProduct.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    10.toPixels(),
                    false
                )
            )
        }

        binding.tvCancel.clickWithTrigger {
            dismiss()
        }

        binding.tvConfirm.clickWithTrigger {
            // The listener gets the full whole-house string instead of the short label, and
            // productId may still be empty if no category was picked.
            listener.onSelected(
                if (room == "全部") BaseApp.instance.getString(R.string.common_all_house_text) else room,
                productId
            )
        }


        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
    }

    interface OnLaunchSelectListener {

        fun onSelected(room: String, productId: String)
    }

    /**
     * Inner, so it can read and write the popup's room field; its cells share the category grid's
     * item layout and styling.
     */
    inner class LaunchRoomAdapter(items: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pop_launch_device_select, items) {
        @SuppressLint("NotifyDataSetChanged")
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_name, item)

            if (room == item) {
                holder.setBackgroundResource(R.id.tv_name, R.drawable.sp_bg_login_button)

                holder.setTextColor(
                    R.id.tv_name,
                    ContextCompat.getColor(context, R.color.c_ffffff)
                )
            } else {
                holder.setBackgroundResource(R.id.tv_name, R.drawable.sp_bg_f6f6f6_12dp)
                holder.setTextColor(
                    R.id.tv_name,
                    ContextCompat.getColor(context, R.color.c_313338)
                )
            }
            holder.itemView.clickWithTrigger {
                room = item
                notifyDataSetChanged()
            }
        }
    }
}
