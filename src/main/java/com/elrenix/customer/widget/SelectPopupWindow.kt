/*
 * Shows a wrap-content list of strings and reports taps by row position and by the type value
 * given at construction. That type lets one listener tell several such popups apart. A tap does
 * not dismiss the popup, so the caller must close it.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.PopSelectBinding
import app.view.clickWithTrigger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.customer.R

class SelectPopupWindow (
    val context: Context,
    private val type: Int,
    items: List<String>,
    private val listener: ItemSelectListener
): PopupWindow(){


    /**
     * The constructor's list is copied in, so later changes to the caller's list do not show up in
     * the adapter.
     */
    private var items = mutableListOf<String>()
    interface ItemSelectListener {
        fun onItemSelected(position: Int, type: Int)
    }

    init {
        this.items.addAll(items)
        setupViews()
    }



    private fun setupViews() {
        val rootView =
            View.inflate(
                context,
                R.layout.pop_select, null
            )
        val binding: PopSelectBinding = PopSelectBinding.bind(rootView)
        binding.recyclerView.adapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.pop_rv_select_item_layout, items) {
            override fun convert(holder: BaseViewHolder, item: String) {
                val tvName: TextView = holder.getView(R.id.tv_name)
                tvName.text = item
                holder.itemView.clickWithTrigger {
                    // The position is read at click time. RecyclerView gives NO_POSITION (-1) if
                    // the row is no longer bound to an adapter position.
                    listener.onItemSelected(holder.absoluteAdapterPosition, type)
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val inner = LinearLayoutManager(context)
        inner.setAutoMeasureEnabled(true)

        // 设置选择框的布局
        this.contentView = rootView

        // 设置SelectPopupWindow的宽度
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置SelectPopupWindow的高度
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置SelectPopupWindow弹出窗体是否可点击
        this.isFocusable = true
        this.isOutsideTouchable = true
        //实例化一个透明的ColorDrawable
        val dw = ColorDrawable()
        //设置SelectPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw)
    }

}
