/*
 * Builds a small popup that shows a message with an icon picked by tip type, inflating
 * pop_result_tips and binding the text in the constructor so the window is ready as soon as it is
 * created.
 */
package com.elrenix.baselibrary.base.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import app.binding3.ResultTipsBinding
import com.elrenix.baselibrary.R
import com.elrenix.baselibrary.base.bean.TipType

class TipPopup(private val context:Context,private val text:String,private val type: TipType):PopupWindow() {
    init {
        initView()
    }
    private fun initView(){
        val view=View.inflate(context, R.layout.pop_result_tips,null)
        var mBinding=ResultTipsBinding.bind(view)
        when(type){
            TipType.SUCCESS->mBinding.tipsIcon.setImageResource(R.mipmap.tip_success)
            // TIP leaves the icon exactly as the layout defines it.
            TipType.TIP->{}
            TipType.FAIL->mBinding.tipsIcon.setImageResource(R.mipmap.tip_fail)
        }
        mBinding.tipsText.text=text
        contentView=view
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height= WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable=true
        isOutsideTouchable=true
        // A background drawable together with isOutsideTouchable lets a touch outside the content
        // dismiss the popup.
        setBackgroundDrawable(ColorDrawable())
    }

    /**
     * Delegates unchanged to PopupWindow.
     */
    override fun showAsDropDown(anchor: View) {
        super.showAsDropDown(anchor)
    }
}
