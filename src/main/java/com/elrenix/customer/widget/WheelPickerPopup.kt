/*
 * Shows a titled bottom sheet with a non-cyclic wheel over the given strings and, on confirm,
 * reports the index under the wheel. Everything is set up in init. showAtBottom dims the activity
 * to half alpha, and the dismiss listener restores it. Cancel dismisses, while confirm only
 * reports the index and leaves closing the popup to the caller.
 */
package com.elrenix.customer.widget

import ando.widget.wheelview.WheelView
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding2.WheelPopupBinding
import app.view.clickWithTrigger
import com.elrenix.customer.R
import com.elrenix.customer.util.WindowAlphaHelper

class WheelPickerPopup(val activity: Activity, val title: String, val list: List<String>, val callBack: OnPositionSelectedListener): PopupWindow() {

    interface OnPositionSelectedListener {
        fun onPositionSelected(position: Int)
    }

    init {
        initView()
    }

   private fun restoreWindowAlpha() {
       WindowAlphaHelper.setWindowAlpha(1.0f, activity)
   }

   private fun onCancelClick(view: TextView) {
       dismiss()
   }

   /**
    * The result is the wheel's currentItem, read at tap time as an index into list. For [a, b, c]
    * with b selected, it reports 1.
    */
   private fun onConfirmClick(bind: WheelPopupBinding,view: TextView) {
       callBack.onPositionSelected(bind.wheelView.currentItem)
   }

    fun initView() {

        val contentView = View.inflate(activity, R.layout.common_wheel_popup_window, null)
        val bind = WheelPopupBinding.bind(contentView)
        this.setContentView(contentView)
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.animationStyle = R.style.pop_anim
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.setBackgroundDrawable(ColorDrawable())

        bind.tvTitle.text = title
        // The adapter reads list on every call, so it serves whatever the list holds when the
        // wheel asks for it.
        bind.wheelView.adapter = object : ando.widget.wheelview.WheelAdapter<String> {
            // number of wheel items
            override fun getItemCount(): Int {
                return list.size
            }

            override fun getItem(index: Int): String {
                return list[index]
            }
        }
        bind.wheelView.setCyclic(false)
        // Outer and center text use the same color, and the divider takes the trans color.
        bind.wheelView.setTextColorOut(ContextCompat.getColor(activity, R.color.c_313338))
        bind.wheelView.setTextColorCenter(ContextCompat.getColor(activity, R.color.c_313338))
        bind.wheelView.setLineSpacingMultiplier(2.0F)
        bind.wheelView.setDividerType(WheelView.DividerType.WRAP)
        bind.wheelView.setDividerColor(ContextCompat.getColor(activity, R.color.trans))

        this.setOnDismissListener {
            restoreWindowAlpha()
        }

        bind.tvCancel.clickWithTrigger {
            onCancelClick(it)
        }

        bind.tvConfirm.clickWithTrigger {
            onConfirmClick(bind, it)
        }
    }

    fun showAtBottom(pRootView: View) {
        WindowAlphaHelper.setWindowAlpha(0.5f, activity)
        this.showAtLocation(pRootView, Gravity.BOTTOM, 0, 0)
    }
}
