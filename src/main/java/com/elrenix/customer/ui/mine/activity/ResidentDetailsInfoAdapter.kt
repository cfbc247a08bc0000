/*
 * Lists CommonBeanItem entries as rows of repair_details_info_item.
 */
package com.elrenix.customer.ui.mine.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.CommonBeanItem
import com.elrenix.customer.R

class ResidentDetailsInfoAdapter(dataList: MutableList<CommonBeanItem>) :
    BaseQuickAdapter<CommonBeanItem, BaseViewHolder>(
        R.layout.repair_details_info_item, dataList
    ) {
    /**
     * Called for each bound row; the chained setText calls fill the title view, then the content
     * view.
     */
    override fun convert(holder: BaseViewHolder, item: CommonBeanItem) {
        holder.setText(R.id.item_title, item.title).setText(R.id.item_content, item.content)
    }
}
