/*
 * Shows a list of recommended devices in a popup and lets the user check one before confirming.
 * The choice lives in selectedDevice, which starts as the constructor's device. Each row compares
 * its thirdRealId with it to pick the checked or unchecked icon. Tapping a row replaces
 * selectedDevice and redraws the whole list. Confirm hands the current selectedDevice to
 * OnDeviceSelectedListener without dismissing, while cancel only dismisses.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.PopDeviceSelectBinding
import app.view.clickWithTrigger
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.RecommendDeviceVO
import com.elrenix.customer.R
import com.chad.library.adapter.base.BaseQuickAdapter

class DeviceSelectPopup(
    val context: Context,
    device: RecommendDeviceVO,
    mList: List<RecommendDeviceVO>,
    private val listener: OnDeviceSelectedListener
) : PopupWindow() {

    var devices: MutableList<RecommendDeviceVO> = mutableListOf()

    /**
     * Placeholder until init assigns the constructor's device. Rows match against it by
     * thirdRealId, not by identity, so two entries sharing a thirdRealId both show as checked.
     */
    var selectedDevice: RecommendDeviceVO = RecommendDeviceVO()

    init {
        selectedDevice = device
        // Copied into a new mutable list, so later changes to the caller's list do not reach the
        // adapter.
        devices = mList.toMutableList()
        initView()
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.pop_device_select, null)
        val binding = PopDeviceSelectBinding.bind(view)

        binding.recyclerView.adapter =
            object : BaseQuickAdapter<RecommendDeviceVO, BaseViewHolder>(R.layout.item_pop_device_select, devices) {
                override fun convert(holder: BaseViewHolder, item: RecommendDeviceVO) {
                    holder.setText(R.id.tv_name, item.name)
                        .setText(R.id.tv_room, item.roomName)
                    // A null or empty picture URL gets the bundled default icon; otherwise Glide
                    // loads the URL into the same image view.
                    if (item.pictureUrlApp.isNullOrEmpty()) {
                        holder.setImageResource(R.id.iv_device, R.mipmap.icon_default_device)
                    } else {
                        Glide.with(this@DeviceSelectPopup.context).load(item.pictureUrlApp)
                            .into(holder.getView<ImageView>(R.id.iv_device))
                    }
                    if (selectedDevice.thirdRealId == item.thirdRealId) {
                        holder.setImageResource(R.id.iv_selected, R.mipmap.icon_room_config_select)
                    } else {
                        holder.setImageResource(R.id.iv_selected, R.mipmap.icon_room_config_not_select)
                    }

                    // The handler is set again on every bind so it captures that row's current
                    // item. A full notifyDataSetChanged is needed because the previously checked
                    // row must switch its icon back too.
                    holder.itemView.clickWithTrigger {
                        selectedDevice = item
                        notifyDataSetChanged()
                    }
                }
            }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        binding.tvCancel.clickWithTrigger {
            onCancelClick(it)
        }
        binding.tvConfirm.clickWithTrigger {
            onConfirmClick(it)
        }

        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.pop_anim
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
    }


    private fun onCancelClick(view: TextView) {
        dismiss()
    }

    private fun onConfirmClick(view: TextView) {
        listener.onDeviceSelected(selectedDevice)
    }

    interface OnDeviceSelectedListener {
        fun onDeviceSelected(device: RecommendDeviceVO)
    }
}
