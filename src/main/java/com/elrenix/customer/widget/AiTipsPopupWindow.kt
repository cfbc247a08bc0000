/*
 * Builds a bubble popup that shows the given text, with all setup done once in the constructor.
 * The caller only positions and shows it.
 */
package com.elrenix.customer.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.binding2.AiTipsPopupBinding
import com.elrenix.customer.R

class AiTipsPopupWindow(
    val activity: Activity,
    val content: String,
    val listener: TipsListener
) : PopupWindow() {
    private var binding: AiTipsPopupBinding? = null

    init {
        setupViews()
    }

    private fun setupViews() {
        val rootView =
            View.inflate(
                activity,
                R.layout.pop_common_ai_tips, null
            )

        binding = AiTipsPopupBinding.bind(rootView)
        // The text is bound once here, so a new message needs a new popup instance.
        binding?.bubble?.setText(content)
        contentView = rootView
        // 设置弹出窗体的宽
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置弹出窗体的高
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置弹出窗体动画效果
        animationStyle = R.style.BubblePopupAnimation
        // 设置弹出窗体可点击
        isFocusable = true
        // Focusable plus outside-touchable lets a tap outside the popup, or the back key, close
        // it. The background drawable set next gives the window a background for those outside
        // touches to act on.
        isOutsideTouchable = true
        //实例化一个透明的ColorDrawable
        setBackgroundDrawable(ColorDrawable())
    }

    interface TipsListener
}
