/*
 * Shows a card's child options, each a name with a select icon; tapping a row flips the icon and
 * writes the new state into the bean, which the confirm step in CardManageAc later reads.
 */
package com.elrenix.customer.ui.family.activity

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.CardEnumItemBean
import com.elrenix.customer.R

class CardEnumAdapter(items: MutableList<CardEnumItemBean>) :
    BaseQuickAdapter<CardEnumItemBean, BaseViewHolder>(
        R.layout.item_card_manage_child,
        items
    ) {
    override fun convert(holder: BaseViewHolder, item: CardEnumItemBean) {
        holder.setText(R.id.tv_name, item.name)
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        ivSelect.isSelected = item.isSelected
        // No notify call is needed, since the icon is flipped directly.
        holder.itemView.setOnClickListener {
            ivSelect.isSelected = !ivSelect.isSelected
            item.isSelected = ivSelect.isSelected
        }
    }
}
