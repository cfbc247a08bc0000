/*
 * Binds each Result into item_skill_list_item and shows its value as the text. The icon is picked
 * by comparing type against the string forms of PriorityLevels defaultLevel, levelThree and
 * levelFour. These give the text, scene or device icon, and any other type falls back to the text
 * icon.
 */
package com.elrenix.customer.ui.function.fragment

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.Result
import com.elrenix.customer.R
import app.home.keys.PriorityLevels
import com.chad.library.adapter.base.BaseQuickAdapter

// 子项列表适配器
class SkillResultAdapter(list: MutableList<Result>) : BaseQuickAdapter<Result, BaseViewHolder>(
    R.layout.item_skill_list_item,
    list
) {
    override fun convert(holder: BaseViewHolder, item: Result) {
        holder.setImageResource(
            R.id.iv_skill,
            if (item.type == PriorityLevels.defaultLevel.toString()) {
                R.drawable.icon_skill_text
            } else if (item.type == PriorityLevels.levelThree.toString()) {
                R.drawable.icon_skill_scene
            } else if (item.type == PriorityLevels.levelFour.toString()) {
                R.drawable.icon_skill_device
            } else {//其他默认
                R.drawable.icon_skill_text
            }
        )
        holder.setText(R.id.tv_content, item.value)
    }

}
