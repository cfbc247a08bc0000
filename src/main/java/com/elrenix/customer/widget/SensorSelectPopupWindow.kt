/*
 * Shows a list of products by name and hands the tapped ProductBean to the listener, then closes.
 * The product list is copied in at construction and bound once in setupViews. An empty area in the
 * layout also closes the popup without a selection. The width is set to the full screen width in
 * pixels.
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
import app.binding2.SensorSelectPopBinding
import app.ui.DividerDecoration
import app.view.clickWithTrigger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.ProductBean
import com.elrenix.customer.R

class SensorSelectPopupWindow (
    val context: Context,
    list: List<ProductBean>,
    private var listener: ProductSelectListener
): PopupWindow(){


    /**
     * The adapter is backed by this copy, so callers changing their own list afterwards do not
     * affect the rows.
     */
    private var products = mutableListOf<ProductBean>()
    interface ProductSelectListener {
        fun onProductSelected(bean: ProductBean)
    }

    init {
        products.addAll(list)
        setupViews()
    }



    private fun setupViews() {
        val rootView =
            View.inflate(
                context,
                R.layout.pop_sensor_select, null
            )
        val binding: SensorSelectPopBinding = SensorSelectPopBinding.bind(rootView)
        binding.recyclerView.adapter = object :
            BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.pop_rv_sensor_select_item, products) {
            @SuppressLint("NotifyDataSetChanged")
            override fun convert(holder: BaseViewHolder, item: ProductBean) {
                val tvName: TextView = holder.getView(R.id.tv_name)
                tvName.text = item.name
                holder.itemView.setOnClickListener {
                    // The listener is called before the popup closes, so it still sees the popup
                    // as showing. The rows are refreshed before dismiss.
                    listener.onProductSelected(item)
                    notifyDataSetChanged()
                    dismiss()
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(DividerDecoration(context))
        val inner = LinearLayoutManager(context)
        inner.setAutoMeasureEnabled(true)

        // 设置选择框的布局
        this.contentView = rootView

        // A tap on the empty area makes the content background transparent and closes the popup,
        // and the listener is not called.
        binding.emptyView.clickWithTrigger {
            binding.contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.trans))
            dismiss()
        }

        // Uses the display's pixel width rather than MATCH_PARENT, so the window always spans the
        // whole screen width.
        this.width = context.resources.displayMetrics.widthPixels
        // 设置弹出窗体的高度
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置弹出窗体是否可点击
        this.isFocusable = true
        this.isOutsideTouchable = true
        //实例化一个透明的ColorDrawable
        val dw = ColorDrawable()
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw)
    }

}
