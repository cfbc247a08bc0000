/*
 * Wraps a single text in a popup sized to its content. It closes on outside touch or back, and the
 * caller chooses where to show it.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.elrenix.customer.R
import app.binding2.PopTipsBinding

class TipsPopupWindow(private val context: Context,private val text:String):PopupWindow() {

    init {
        initView(context,text)
    }

    /**
     * Public, so calling it again replaces the content with a fresh view that shows the new text.
     */
    fun initView(context: Context,text:String){
        val view = View.inflate(context, R.layout.pop_tips,null)
        val binding = PopTipsBinding.bind(view)
        binding.tvAccountTips.text = text
        contentView = view

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        isFocusable = true
        isOutsideTouchable = true
    }
}
