/*
 * Shows a list of HealthFrequencyBean entries with an optional title and cancel row, and reports
 * the tapped row's position to the listener. The constructor inflates and wires everything through
 * initView, so the popup is ready as soon as it is built. showAtBottom sets the activity window
 * alpha to 0.5 before showing it. The dismiss listener sets the alpha back to 1.0, so every way of
 * closing restores the window. Tapping a row does not close the popup.
 */
package com.elrenix.customer.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.CommonListPopupWindowBinding
import app.view.clickWithTrigger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.HealthFrequencyBean
import com.elrenix.customer.R
import com.elrenix.customer.util.WindowAlphaHelper

class CommonListPopup2(
    private val activity: Activity,
    private val showCancel: Boolean,
    private val title: String?,
    private val items: MutableList<HealthFrequencyBean>,
    private val listener: OnPositionClickListener
) : PopupWindow() {


    interface OnPositionClickListener {
        fun onItemClick(position: Int)
    }

    init {
        initView()
    }

    private fun initView() {
        val contentView = View.inflate(activity, R.layout.common_list_popup_window, null)
        val bindView = CommonListPopupWindowBinding.bind(contentView)
        contentView.let {
            setContentView(it)
        }
        // Full width and content height; being focusable and outside-touchable with a background
        // set lets a tap outside close it.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.pop_anim
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())

        // A null or empty title hides the whole title bar rather than showing an empty one.
        if (!title.isNullOrEmpty()) {
            bindView.tvTitle.text = title
            bindView.llTitle.visibility = View.VISIBLE
        } else {
            bindView.llTitle.visibility = View.GONE
        }
        bindView.llCancel.visibility = if (showCancel) View.VISIBLE else View.GONE

        bindView.recyclerView.layoutManager = LinearLayoutManager(activity)
        bindView.recyclerView.adapter =
            object : BaseQuickAdapter<HealthFrequencyBean, BaseViewHolder>(
                R.layout.common_list_item_layout,
                items
            ) {
                override fun convert(holder: BaseViewHolder, item: HealthFrequencyBean) {
                    holder.getView<TextView>(R.id.item_text).text = item.typeName
                    // Hides the divider only under the last row: with three items, the row at
                    // position 2 equals data.size - 1 and gets no line.
                    holder.getView<View>(R.id.line1).visibility =
                        if (holder.absoluteAdapterPosition == data.size - 1) View.GONE else View.VISIBLE
                    holder.itemView.clickWithTrigger {
                        // The position is read when the click happens, not when the row was bound,
                        // so it matches the row's current place.
                        listener.onItemClick(holder.absoluteAdapterPosition)
                    }
                }
            }


        setOnDismissListener {
            restoreWindowAlpha()
        }
        bindView.tvCancel.clickWithTrigger {
            handleCancelClick(it)
        }
    }

    // Function to show the popup window at the bottom
    fun showAtBottom(rootView: View) {
        WindowAlphaHelper.setWindowAlpha(0.5f, activity)
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
    }


    private fun restoreWindowAlpha() {
        WindowAlphaHelper.setWindowAlpha(1.0f, activity)
    }

    private fun handleCancelClick(view: View) {
        dismiss()
    }


}
