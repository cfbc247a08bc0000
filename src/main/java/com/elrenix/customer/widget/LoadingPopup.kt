/*
 * Shows a full-screen loading overlay whose message can be changed after it is created. It covers
 * the screen and does not dismiss on an outside touch.
 */
package com.elrenix.customer.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.elrenix.customer.R
import app.binding2.LoadingDialogBinding

class LoadingPopup(
    private val activity: Activity,
) : PopupWindow() {

    /**
     * Declared before init, so its null initializer runs first and initView's assignment is kept.
     */
    private var binding: LoadingDialogBinding? = null

    init {
        initView()
    }

    private fun initView() {
        val view = View.inflate(activity, R.layout.common_loading_dialog, null)
        binding = LoadingDialogBinding.bind(view)

        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable())

    }

    fun setLoadingText(content: String) {
        binding?.contentText?.text = content
    }
}
