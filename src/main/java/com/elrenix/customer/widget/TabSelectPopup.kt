/*
 * Shows a small menu of four fixed tab names from string resources and reports the tapped row's
 * position to the listener. Positions 0 to 3 follow the order the tabs are added in init, so the
 * caller must use the same order to map a position to a tab. The popup wraps its content in both
 * dimensions, and tapping a row does not dismiss it.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.BaseApp
import com.elrenix.customer.R
import app.binding2.PopSelectBinding
import app.view.clickWithTrigger

class TabSelectPopup(
    private val context: Context,
    private val type: String,
    private val listener: OnTabSelectListener
) : PopupWindow() {
    /**
     * Filled in init before initView, because the adapter is constructed with this same list.
     */
    private var tabs = mutableListOf<String>()

    init {
        tabs.add(BaseApp.instance.getString(R.string.tab_auto))
        tabs.add(BaseApp.instance.getString(R.string.tab_manual))
        tabs.add(BaseApp.instance.getString(R.string.multi_control_text))
        tabs.add(BaseApp.instance.getString(R.string.scene_xiao_ai_training))

        // Must stay after the adds so the adapter shows all four names from the start.
        initView()
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.pop_select, null)
        val binding = PopSelectBinding.bind(view)

        binding.recyclerView.adapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.pop_rv_select_item, tabs) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.getView<TextView>(R.id.tv_name).text = item
                holder.itemView.clickWithTrigger {
                    listener.onItemClick(holder.absoluteAdapterPosition)
                }
            }

        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // This manager is not attached to any RecyclerView
        LinearLayoutManager(context).apply { isAutoMeasureEnabled = true }
        contentView = view
        // Wrap-content width sizes the menu to its widest row rather than the screen.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
    }


    interface OnTabSelectListener {

        fun onItemClick(position: Int)
    }
}
