/*
 * Lists devices by name in a popup sized to its content and hands the tapped Device to the
 * listener. The constructor copies the given list into devices before initView builds the adapter
 * on that copy, so later edits to the caller's list do not show here. A row tap runs four steps in
 * order: it calls the listener, refreshes the list, closes the popup and then reports the click to
 * the analytics auto-track helper.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.PopFamilySelectBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.Device
import com.elrenix.customer.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FamilySelectPopup2(
    private val context: Context,
    list: MutableList<Device>,
    private var listener: OnDeviceSelectedListener
) :
    PopupWindow() {

    interface OnDeviceSelectedListener {
        fun onDeviceSelected(device: Device)
    }


    /**
     * Declared before the init block, so the copy already exists when initView hands it to the
     * adapter.
     */
    private var devices = mutableListOf<Device>().apply {
        addAll(list)
    }

    init {
        initView()
    }

    private fun initView() {
        val contentView = View.inflate(context, R.layout.pop_family_select, null)
        val bind = PopFamilySelectBinding.bind(contentView)

        bind.recyclerView.adapter =
            object : BaseQuickAdapter<Device, BaseViewHolder>(R.layout.item_pop_select_device, devices) {
                override fun convert(holder: BaseViewHolder, item: Device) {
                    holder.getView<TextView>(R.id.tv_family_name).text = item.name
                    holder.itemView.setOnClickListener {
                        listener.onDeviceSelected(item)
                        notifyDataSetChanged()
                        dismiss()
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }

            }
        bind.recyclerView.layoutManager = LinearLayoutManager(context)
        LinearLayoutManager(context).isAutoMeasureEnabled = true

        contentView.let {
            setContentView(it)
        }
        // Unlike the other popups here, the width wraps the content and no animation style is set.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
    }


}
