/*
 * Lists every device from the shared home cache in a vertical list and marks the one whose name
 * equals deviceName. A tapped row's adapter position goes to the listener, and that position
 * indexes the list taken from the cache, so the caller can map it back to a Device. Tapping a row
 * does not dismiss the popup; only cancel, the back key or an outside tap do.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.PopSelectSkillActionBinding
import app.view.clickWithTrigger

class DeviceSkillPopup(
    private val context: Context,
    private val deviceName: String,
    private val listener: OnDeviceSkillSelectListener,
) : PopupWindow() {

    init {
        initView()
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.pop_select_skill_action, null)
        val binding = PopSelectSkillActionBinding.bind(view)


        val list = HomeDataCache.getInstance().deviceList
        binding.list.adapter = object :
            BaseQuickAdapter<Device, BaseViewHolder>(R.layout.item_select_skill_speaker, list) {
            override fun convert(holder: BaseViewHolder, item: Device) {
                holder.setText(R.id.tv_name, item.name)
                // Matching is by name, so two devices with the same name would both show the
                // selected mark.
                if (deviceName == item.name) {
                    holder.setImageResource(R.id.iv_select, R.mipmap.reset_success)
                } else {
                    holder.setImageResource(R.id.iv_select, R.drawable.sp_bg_circle_grey)
                }

                holder.itemView.clickWithTrigger {
                    // The position is read when the click happens, not when the row was bound.
                    listener.onItemSelected(holder.absoluteAdapterPosition)
                }
            }
        }
        binding.list.layoutManager = LinearLayoutManager(context)

        binding.cancel.clickWithTrigger {
            dismiss()
        }

        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.pop_anim
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
    }

    interface OnDeviceSkillSelectListener {
        fun onItemSelected(position: Int)
    }
}
