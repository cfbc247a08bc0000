/*
 * Builds a bottom sheet of schedule time options, with an optional title and cancel row, and
 * reports the tapped option's position to the listener. showWithDim dims the activity window to
 * half alpha before showing at the bottom. The dismiss listener restores full alpha, so every
 * dismissal path undoes the dim. Item taps do not dismiss the popup.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.ScheduleTimeSelectEnum
import com.elrenix.customer.R
import com.elrenix.customer.util.WindowAlphaHelper
import app.binding2.CommonListPopupWindowBinding
import app.view.clickWithTrigger

class SchedulePopup(
    private val pActivity: Activity,
    private val showCancel: Boolean,
    private val pTitle: String?,
    private val pList: List<ScheduleTimeSelectEnum>,
    private val pOnItemClickListener: OnScheduleSelectListener
) : PopupWindow() {

    init {
        initView()
    }

    private fun initView() {
        val view = View.inflate(pActivity, R.layout.common_list_popup_window, null)
        val binding = CommonListPopupWindowBinding.bind(view)

        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        animationStyle = R.style.pop_anim

        isFocusable = true
        isOutsideTouchable = true

        setBackgroundDrawable(ColorDrawable())

        // A null or empty title hides the whole title row.
        if (pTitle.isNullOrEmpty()) {
            binding.llTitle.visibility = View.GONE
        } else {
            binding.tvTitle.text = pTitle
            binding.llTitle.visibility = View.VISIBLE
        }

        binding.llCancel.visibility = if (showCancel) View.VISIBLE else View.GONE

        binding.recyclerView.layoutManager = LinearLayoutManager(pActivity)


        // toMutableList gives the adapter its own copy, so changes to the adapter's data do not
        // touch the caller's pList.
        binding.recyclerView.adapter = object :
            BaseQuickAdapter<ScheduleTimeSelectEnum, BaseViewHolder>(
                R.layout.common_list_item_layout, pList.toMutableList()
            ) {
            override fun convert(holder: BaseViewHolder, item: ScheduleTimeSelectEnum) {
                holder.getView<TextView>(R.id.item_text).text = item.getTypeName()
                // The last item has no divider line
                holder.getView<View>(R.id.line1).visibility =
                    if (holder.absoluteAdapterPosition == data.size - 1) View.GONE else View.VISIBLE

                holder.itemView.clickWithTrigger {
                    // The position also indexes pList, since the copy keeps its order.
                    pOnItemClickListener.onItemSelected(holder.absoluteAdapterPosition)
                }
            }

        }

        // Runs on any dismissal, including back or an outside tap, so the window returns to full
        // alpha even when shown without showWithDim.
        setOnDismissListener {
            WindowAlphaHelper.setWindowAlpha(1.0f, pActivity)
        }

        binding.tvCancel.clickWithTrigger {
            dismiss()
        }
    }


    interface OnScheduleSelectListener {

        fun onItemSelected(position: Int)
    }

    fun showWithDim(pRootView: View) {
        WindowAlphaHelper.setWindowAlpha(0.5f, pActivity)
        showAtLocation(pRootView, Gravity.BOTTOM, 0, 0)
    }
}
