/*
 * Shows a picker popup that lists strings in a RecyclerView, with an optional title row and cancel
 * row, and reports taps to the listener by adapter position. Its window alpha handling matches
 * ConfirmPopup: show sets 0.5, and every dismissal restores 1 through the dismiss listener.
 */
package com.elrenix.customer.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.CommonListPopupWindowBinding
import app.view.clickWithTrigger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.customer.R
import com.elrenix.customer.util.WindowAlphaHelper

class ListPopup(
    val activity: Activity,
    private val showCancel: Boolean,
    private val title: String?,
    private val items: MutableList<String>,
    private val listener: OnItemClickListener
) :
    PopupWindow() {
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    init {
        initView()
    }

    private fun restoreWindowAlpha() {
        WindowAlphaHelper.setWindowAlpha(1f, activity)
    }


    fun initView() {
        val inflate: View = View.inflate(activity, R.layout.common_list_popup_window, null)
        val binding = CommonListPopupWindowBinding.bind(inflate)
        contentView = inflate
        width = LinearLayout.LayoutParams.MATCH_PARENT

        height = LinearLayout.LayoutParams.WRAP_CONTENT

        // 动画效果
        animationStyle = R.style.pop_anim
        isFocusable = true

        isOutsideTouchable = true

        setBackgroundDrawable(ColorDrawable())
        // Both null and "" hide the whole title row rather than showing an empty one.
        if (title.isNullOrEmpty()) {
            binding.llTitle.visibility = View.GONE
        } else {
            binding.tvTitle.text = title
            binding.llTitle.visibility = View.VISIBLE
        }
        // Without the cancel row, the popup can only be closed by outside touch, back, or code
        // that calls dismiss().
        binding.llCancel.visibility = if (showCancel) View.VISIBLE else View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.common_list_item_layout, items) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.getView<TextView>(R.id.item_text).text = item
                    // The divider is hidden only under the last row; with three items, position 2
                    // equals data.size - 1 and gets no line.
                    holder.getView<View>(R.id.line1).visibility =
                        if (holder.absoluteAdapterPosition == data.size - 1) View.GONE else View.VISIBLE
                    holder.itemView.clickWithTrigger {
                        // The position is read when the tap happens, not when the row was bound,
                        // so it tracks rows that have moved. The popup is not dismissed here.
                        listener.onItemClick(holder.absoluteAdapterPosition)
                    }
                }
            }

        setOnDismissListener {
            restoreWindowAlpha()
        }

        binding.tvCancel.clickWithTrigger {
            dismiss()
        }

    }

    /**
     * Alpha is lowered before the popup appears; the dismiss listener set in initView raises it
     * again.
     */
    fun show(pRootView: View) {
        WindowAlphaHelper.setWindowAlpha(0.5f, activity)
        showAtLocation(pRootView, Gravity.BOTTOM, 0, 0)
    }
}
