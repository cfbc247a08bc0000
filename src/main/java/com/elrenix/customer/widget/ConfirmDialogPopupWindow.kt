/*
 * Builds a bottom-anchored confirmation sheet from the passed message and button label, and
 * reports only a confirm tap to the caller. The constructor inflates and wires everything, so the
 * setters can restyle the confirm button, the title and cancel visibility before or after showing.
 * showAtBottom dims the host window to half alpha. The dismiss listener restores full alpha, so
 * every way of closing (cancel, confirm, outside touch or back) undoes the dimming.
 */
package com.elrenix.customer.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.elrenix.customer.R
import com.elrenix.customer.util.WindowAlphaHelper
import app.binding2.CommonTipDialogBinding
import app.view.clickWithTrigger

class ConfirmDialogPopupWindow(
    private val activity: Activity,
    private val content: String,
    private val confirmStr: String,
    private val listener: ConfirmListener
) :
    PopupWindow() {
    /**
     * Nullable only by declaration: initView sets it during construction, before any setter can
     * run.
     */
    private var binding: CommonTipDialogBinding? = null

    init {
        initView()
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    private fun initView() {
        val view = View.inflate(activity, R.layout.common_tip_dialog, null)
        binding = CommonTipDialogBinding.bind(view)
        contentView = view
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.pop_anim
        isFocusable = true
        isOutsideTouchable = true
        // A non-null background is what lets outside touches dismiss this popup.
        setBackgroundDrawable(ColorDrawable())
        binding?.contentText?.text = content
        binding?.confirmText?.text = confirmStr
        setOnDismissListener {
            WindowAlphaHelper.setWindowAlpha(1.0f, activity)
        }
        binding?.cancelText?.apply {
            clickWithTrigger {
                dismiss()
            }
        }
        binding?.confirmText?.apply {
            clickWithTrigger {
                // The popup is closed before the listener runs, so onConfirm cannot leave the
                // sheet open.
                dismiss()
                listener.onConfirm()
            }

        }

    }
    fun setButtonBackground(resId:Int){
        binding?.confirmText?.setBackgroundResource(resId)
    }

    fun setConfirmTextColor(resId:Int){
        binding?.confirmText?.setTextColor(ContextCompat.getColor(activity,resId))
    }

    fun setTitle(title:String){
        binding?.titleText?.text = title
    }

    fun showAtBottom(pRootView: View) {
        // Dimming happens here rather than in the constructor, and the dismiss listener registered
        // in initView reverses it.
        WindowAlphaHelper.setWindowAlpha(0.5f, activity)
        showAtLocation(pRootView, Gravity.BOTTOM, 0, 0)
    }
    fun setBottomVisible(isShow:Boolean) {
        binding?.cancelText?.visibility = if(isShow) View.VISIBLE else View.GONE
    }
}
