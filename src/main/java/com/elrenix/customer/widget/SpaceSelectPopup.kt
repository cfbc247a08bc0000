/*
 * Builds a picker of houses whose list always ends with one extra cancel row. Real rows show
 * either "project-space" or just the space name and pass the tapped item to the listener. The last
 * row closes the popup without calling the listener. The class sets no window alpha and has no
 * show method, so the caller displays it through the PopupWindow methods.
 */
package com.elrenix.customer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.PopSelectManageBinding
import app.view.clickWithTrigger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.BaseApp
import com.elrenix.commonmodule.bean.HouseListBeanItem
import com.elrenix.customer.R

class SpaceSelectPopup(private val context: Context, data: List<HouseListBeanItem>,
                       private val listener: OnItemSelectListener) : PopupWindow() {
    interface OnItemSelectListener {
        fun onItemSelected(item: HouseListBeanItem)
    }

    var items: MutableList<HouseListBeanItem> = mutableListOf()
    private var selectedIndex = -1

    init {
        // Copying leaves the caller's list unchanged; with n houses, items has n + 1 entries and
        // the cancel entry sits at index n.
        val list: MutableList<HouseListBeanItem> = java.util.ArrayList()
        list.addAll(data)
        // Trailing entry that acts as the cancel row
        val houseListBeanItem = HouseListBeanItem()
        // convert sets this row's text from context again, so this value is not what the row
        // displays.
        houseListBeanItem.spaceName = BaseApp.instance().getString(R.string.common_text_cancel)
        list.add(houseListBeanItem)
        items = list

        // Called after items is filled, because the adapter is built from it.
        initView()
    }

    fun initView() {
        val inflate: View = View.inflate(context, R.layout.pop_select_manage, null)
        val binding = PopSelectManageBinding.bind(inflate)
        binding.recyclerView.adapter = object :
            BaseQuickAdapter<HouseListBeanItem, BaseViewHolder>(R.layout.item_pop_select_manage, items) {
            @SuppressLint("NotifyDataSetChanged")
            override fun convert(holder: BaseViewHolder, item: HouseListBeanItem) {
                // Any position at or past the last index is the cancel row: with two houses, size
                // is 3 and position 2 takes this branch. The check reads the items field, so that
                // field must stay the adapter's list.
                if (holder.absoluteAdapterPosition >= items.size - 1) {
                    holder.setText(R.id.tv_name, context.getString(R.string.common_text_cancel))
                        .setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.c_B7B7B7))
                        .setGone(R.id.line, true)

                    holder.itemView.clickWithTrigger {
                        dismiss()
                    }

                } else {
                    // A null projectName fails the safe-call check and falls to the space-only
                    // branch; projectName "A" with spaceName "101" shows "A-101".
                    if (item.projectName?.isNotEmpty() == true) {
                        holder.setText(R.id.tv_name, item.projectName + "-" + item.spaceName)
                            .setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.c_222222))
                            .setGone(R.id.line, false)
                    } else {
                        holder.setText(R.id.tv_name, item.spaceName)
                            .setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.c_222222))
                            .setGone(R.id.line, false)
                    }

                    holder.itemView.clickWithTrigger {
                        // The listener gets the bound item; the popup is not dismissed here.
                        listener.onItemSelected(item)
                    }
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        contentView = inflate
        width = LinearLayout.LayoutParams.MATCH_PARENT


        height = LinearLayout.LayoutParams.WRAP_CONTENT

        // 动画效果
        animationStyle = R.style.pop_anim
        isFocusable = true

        isOutsideTouchable = true

        setBackgroundDrawable(ColorDrawable())
    }

}
