/*
 * Shows a bottom sheet with an input field prefilled from pwd, plus cancel and confirm buttons,
 * and passes the entered text to the listener on confirm. init builds the view and wires the
 * listeners. showAtBottom dims the activity, shows the popup and then opens the keyboard. A
 * keyboard watcher resizes the content layout around the soft keyboard, and the dismiss listener
 * restores the window alpha. Confirm hides the keyboard and reports the text but leaves the popup
 * open, while cancel hides the keyboard and dismisses.
 */
package com.elrenix.customer.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import app.binding2.InputWifiPwdPopupWindowBinding
import com.elrenix.commonmodule.utils.KeyboardUtils
import com.elrenix.customer.R
import com.elrenix.customer.util.KeyboardWatcher
import com.elrenix.customer.util.WindowAlphaHelper

class InputPwdPopup(val pActivity: Activity, val pTips: String, val pwd: String, val pOnButtonListener: OnContentConfirmListener): PopupWindow() {

    lateinit var mBinding: InputWifiPwdPopupWindowBinding

    interface OnContentConfirmListener {
        fun onContentConfirmed(content: String)
    }

    init {
        initView()
    }

    private fun restoreWindowAlpha() {
        WindowAlphaHelper.setWindowAlpha(1.0f, pActivity)
    }

    fun onClearClick(view: View) {
        mBinding.editContent.setText("")
    }

    fun onCancelClick(view: View) {
        val editContent = mBinding.editContent
        KeyboardUtils.hideSoftInput(editContent, true)
        dismiss()
    }

    fun onConfirmClick(view: View) {
        KeyboardUtils.hideSoftInput(mBinding.editContent, true)
        pOnButtonListener.onContentConfirmed(mBinding.editContent.text.toString())
    }

    private fun showKeyboard() {
        KeyboardUtils.showSoftInput2(mBinding.editContent)
    }

    @SuppressLint("WrongConstant")
    fun initView() {
        val contentView = View.inflate(pActivity, R.layout.input_wifi_pwd_popup_window, null)
        mBinding = InputWifiPwdPopupWindowBinding.bind(contentView)
        this.setContentView(contentView)
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.animationStyle = R.style.pop_anim
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.setBackgroundDrawable(ColorDrawable())

        // Measuring with unspecified specs gives the layout its natural height before it is
        // attached, and the keyboard callbacks below use that measuredHeight as their base.
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        mBinding.layout.measure(w, h)
        KeyboardWatcher.watch(pActivity, object : KeyboardWatcher.OnSoftKeyBoardChangeListener {
            override fun onKeyboardHidden(height: Int) {
                val layoutParams = mBinding.layout.layoutParams
                layoutParams.height = mBinding.layout.measuredHeight - height
                mBinding.layout.layoutParams = layoutParams
                mBinding.layout.invalidate()
            }

            // Grows the layout by the keyboard height so its content can sit above the keyboard.
            // For example, a natural height of 400 px and a 600 px keyboard give 1000 px.
            override fun onKeyboardShown(height: Int) {
                val layoutParams = mBinding.layout.layoutParams
                layoutParams.height = mBinding.layout.measuredHeight + height
                mBinding.layout.layoutParams = layoutParams
                mBinding.layout.invalidate()
            }
        })
        // Pan mode moves the window instead of resizing it, which leaves the sizing to the watcher
        // above.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        this.setOnDismissListener {
            restoreWindowAlpha()
        }

        // Empty values leave the layout's own tip text and an empty field.
        if (pTips.isNotEmpty()) {
            mBinding.tvWifiTip.text = pTips
        }

        if (pwd.isNotEmpty()) {
            mBinding.editContent.setText(pwd)
        }

        // The watcher is attached after the prefill, so setting pwd does not run it, and the
        // delete icon starts with the visibility the layout gives it.
        mBinding.editContent.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mBinding.ivDelete.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        mBinding.ivDelete.setOnClickListener {
            onClearClick(it)
        }

        mBinding.btnCancel.setOnClickListener {
            onCancelClick(it)
        }

        mBinding.btnConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    fun showAtBottom(pRootView: View) {
        WindowAlphaHelper.setWindowAlpha(0.5f, pActivity)
        this.showAtLocation(pRootView, Gravity.BOTTOM, 0, 0)
        // The keyboard request runs 300 ms after the popup is shown, by which time the field is on
        // screen and can take input.
        mBinding.editContent.postDelayed({
            showKeyboard()
        }, 300)
    }
}
