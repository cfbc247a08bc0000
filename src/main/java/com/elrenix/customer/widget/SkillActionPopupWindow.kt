/*
 * Offers a bottom sheet of three skill actions, each with a title and icon. A tap reports a
 * PriorityLevels value to SkillSelectListener. Rows are bound from two parallel lists indexed by
 * adapter position. The cancel button closes the sheet; a row tap does not, so the listener or
 * caller has to dismiss it.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.PopSelectSkillActionBinding
import app.home.keys.PriorityLevels
import app.view.clickWithTrigger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.customer.R

class SkillActionPopupWindow(
    val context: Context,
    private val listener: SkillSelectListener,
) : PopupWindow() {

    private val titles = listOf("文字播报", "场景配置", "设备配置")
    /**
     * Must stay the same length and order as titles, because convert reads the icon by the row's
     * position.
     */
    private val icons = listOf(R.drawable.icon_skill_text, R.drawable.icon_skill_scene, R.drawable.icon_skill_device)


    init {
        setupViews()
    }


    private fun setupViews() {
        val rootView =
            View.inflate(
                context,
                R.layout.pop_select_skill_action, null
            )
        val binding: PopSelectSkillActionBinding = PopSelectSkillActionBinding.bind(rootView)
        binding.list.adapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_skill_action, titles.toMutableList()) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.setText(R.id.tv_name, item)
                    // The icon is picked by position; adding a title without a matching icon would
                    // make this lookup go out of range.
                    holder.setImageResource(R.id.iv_icon, icons[holder.absoluteAdapterPosition])
                    holder.itemView.clickWithTrigger {
                        // The mapping is fixed by position: row 0 gives defaultLevel, row 1 gives
                        // levelThree and row 2 gives levelFour. Any other position, such as
                        // RecyclerView's NO_POSITION (-1), reports nothing.
                        when (holder.absoluteAdapterPosition) {
                            0 -> {
                                listener.onSkillSelected(PriorityLevels.defaultLevel)
                            }
                            1 -> {
                                listener.onSkillSelected(PriorityLevels.levelThree)
                            }
                            2 -> {
                                listener.onSkillSelected(PriorityLevels.levelFour)
                            }
                        }
                    }
                }
            }
        binding.list.layoutManager = LinearLayoutManager(context)
        // Closing here does not call the listener, so a cancel is seen only as the popup being
        // dismissed.
        binding.cancel.clickWithTrigger {
            dismiss()
        }
        contentView = rootView
        // 设置弹出窗体的宽
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置弹出窗体的高
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置弹出窗体动画效果
        animationStyle = R.style.pop_anim
        // 设置弹出窗体可点击
        isFocusable = true
        // Focusable and outside-touchable let a tap outside the sheet, or the back key, close it,
        // the same way cancel does.
        isOutsideTouchable = true
        //实例化一个透明的ColorDrawable
        setBackgroundDrawable(ColorDrawable())
    }

    interface SkillSelectListener {
        fun onSkillSelected(type: Int)
    }

}
