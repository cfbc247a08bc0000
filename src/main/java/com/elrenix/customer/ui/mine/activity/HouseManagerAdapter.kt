/*
 * Binds one house row: its name, a line with room and device counts, and a line with the occupant
 * count.
 */
package com.elrenix.customer.ui.mine.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.HouseListBeanItem
import com.elrenix.customer.R
import app.home.keys.ViewModes
import app.view.clickWithTrigger

class HouseManagerAdapter(list: MutableList<HouseListBeanItem>) :
    BaseQuickAdapter<HouseListBeanItem, BaseViewHolder>(R.layout.item_house_manager, list) {
    override fun convert(holder: BaseViewHolder, item: HouseListBeanItem) {
        holder.setText(R.id.tv_name, item.spaceName)
            .setText(
                R.id.tv_room_info,
                "${item.smallRoomCount ?: 0}个房间丨${item.deviceCount ?: 0}个设备"
            )
            .setText(R.id.tv_person, "入住${item.personCount ?: 0}人")

        val isOwn = item.identityType == ViewModes.viewOne

        holder.itemView.clickWithTrigger {
        }
    }

}
