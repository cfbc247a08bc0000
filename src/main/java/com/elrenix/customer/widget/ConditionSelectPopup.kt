/*
 * Offers a choice between two launch conditions, all and or, and passes the chosen label to the
 * listener. The labels are built from string resources at construction, and each text view's click
 * handler picks one by index. Choosing does not dismiss the popup, so the caller must do that.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.binding2.SelectConditionBinding
import app.view.clickWithTrigger
import com.elrenix.customer.R

class ConditionSelectPopup(
    private val context: Context,
    private val listener: OnConditionSelectedListener
) : PopupWindow() {

    /**
     * Index 0 is the all text and index 1 the or text, and the two click handlers depend on this
     * order.
     */
    private var conditions: MutableList<String> = mutableListOf<String>().apply {
        add(context.getString(R.string.function_create_page_launch_condition_all_tips))
        add(context.getString(R.string.function_create_page_launch_condition_or_tips))
    }

    init {
        initView()
    }


    interface OnConditionSelectedListener {
        fun onConditionSelected(condition: String)
    }

    private fun initView() {
        val contentView = View.inflate(context, R.layout.pop_select_condition, null)
        val bind = SelectConditionBinding.bind(contentView)
        bind.tvAll.clickWithTrigger { handleAllClick(it) }
        bind.tvOr.clickWithTrigger { handleOrClick(it) }
        contentView.let {
            setContentView(it)
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setAnimationStyle(R.style.pop_anim)
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
    }

    private fun handleAllClick(it: View) {
        // The listener gets the localized label text itself, not an index, so the value follows
        // the app language.
        listener.onConditionSelected(conditions[0])
    }

    private fun handleOrClick(it: View) {
        listener.onConditionSelected(conditions[1])
    }
}
