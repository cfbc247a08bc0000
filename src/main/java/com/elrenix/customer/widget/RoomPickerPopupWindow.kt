/*
 * Shows a list of rooms in a popup as wide as the screen and passes the tapped room to the
 * listener. The constructor copies the caller's list into rooms, so later additions or removals in
 * the caller's list do not reach the adapter. Tapping a row reports the room, refreshes the list
 * and closes the popup. Tapping the empty area only tints the container transparent and closes the
 * popup.
 */
package com.elrenix.customer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.DividerDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.RoomBeanItem
import com.elrenix.customer.R
import app.binding2.SensorSelectPopBinding

class RoomPickerPopupWindow(private val context: Context, list: MutableList<RoomBeanItem>, private val listener: RoomSelectListener) :
    PopupWindow() {
    /**
     * Private copy backing the adapter, filled once in init before initView builds the adapter.
     */
    private val rooms = mutableListOf<RoomBeanItem>()

    interface RoomSelectListener {
        fun onRoomSelected(bean: RoomBeanItem)
    }

    init {
        rooms.addAll(list)
        initView()
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.pop_sensor_select, null)
        val binding = SensorSelectPopBinding.bind(view)
        binding.recyclerView.adapter = object : BaseQuickAdapter<RoomBeanItem, BaseViewHolder>(
            R.layout.pop_rv_sensor_select_item, rooms
        ) {
            @SuppressLint("NotifyDataSetChanged")
            override fun convert(holder: BaseViewHolder, item: RoomBeanItem) {
                // Only roomName is displayed, but the whole item is handed back on click.
                holder.getView<TextView>(R.id.tv_name).text = item.roomName
                holder.itemView.setOnClickListener {
                    // The listener is notified before the popup closes, in the same click.
                    listener.onRoomSelected(item)
                    notifyDataSetChanged()
                    dismiss()
                }
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(DividerDecoration(context))
        LinearLayoutManager(context).isAutoMeasureEnabled = true

        contentView = view

        binding.emptyView.setOnClickListener {
            binding.contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.trans))

            this.dismiss()
        }

        // Width is the display's pixel width read once at construction, so a later rotation does
        // not resize an existing instance.
        width = context.resources.displayMetrics.widthPixels

        height = ViewGroup.LayoutParams.WRAP_CONTENT

        isFocusable = true

        isOutsideTouchable = true

        setBackgroundDrawable(ColorDrawable())
    }
}
