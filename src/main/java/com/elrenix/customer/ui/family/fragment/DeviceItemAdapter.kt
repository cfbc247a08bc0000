/*
 * Binds each product of one category into a grid cell that shows the product's name and picture. A
 * tap stores the tapped product and its parent category in HomeDataCache, then starts
 * ProductDeviceAc from the owning fragment's activity.
 */
package com.elrenix.customer.ui.family.fragment

import android.widget.TextView
import app.view.clickWithTrigger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.ProductBean
import com.elrenix.commonmodule.bean.ProductListBeanItem
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.ProductDeviceAc

class DeviceItemAdapter(
    private val item: ProductListBeanItem,
    private val fragment: DeviceTypeFragment,
    list: MutableList<ProductBean>,
) : BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_add_deivce_type_item, list){

    override fun convert(holder: BaseViewHolder, itemDevice: ProductBean) {
        holder.getView<TextView>(R.id.tv_device).text = itemDevice.name
        CommonUtils.loadImage(
            holder.getView(R.id.iv_device),
            itemDevice.pictureUrl
        )
        // The listener captures this cell's product and the adapter's category. Both cache setters
        // run before start, so the cache holds the matching pair when the activity is launched.
        holder.itemView.clickWithTrigger {
            HomeDataCache.getCache().setProductBean(itemDevice)
            HomeDataCache.getCache().setProductListBeanItem(item)
            ProductDeviceAc.start(fragment.requireActivity())
        }
    }
}
