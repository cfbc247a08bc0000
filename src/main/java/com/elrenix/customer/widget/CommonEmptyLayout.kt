/*
 * Shows an empty-state view with text, an optional button and an image, set from the
 * CommonEmptyLayout XML attributes. Every constructor ends in the two-argument one, which calls
 * initAttributes once. That method inflates common_empty_layout into this layout and binds it.
 */
package com.elrenix.customer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.binding2.EmptyLayoutBinding
import app.view.clickWithTrigger
import com.elrenix.customer.R

class CommonEmptyLayout : LinearLayout {
    /**
     * Passes null attrs, so no attribute values are read and every fallback below applies.
     */
    constructor(context: Context) : this(context,null)
    constructor(context: Context,attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : this(context,attrs)

    private lateinit var mBinding: EmptyLayoutBinding
    @SuppressLint("Recycle")
    fun initAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonEmptyLayout)
        val emptyText = typedArray.getString(R.styleable.CommonEmptyLayout_empty_text)
        val btnText = typedArray.getString(R.styleable.CommonEmptyLayout_btn_text)
        val emptyImage = typedArray.getDrawable(R.styleable.CommonEmptyLayout_empty_image)
        mBinding =
            EmptyLayoutBinding.bind(View.inflate(context, R.layout.common_empty_layout, this))
        // Missing or empty text keeps whatever the inflated layout already shows.
        if (!emptyText.isNullOrEmpty()){
            mBinding.emptyText.text =emptyText
        }
        if (btnText.isNullOrEmpty()){
            mBinding.btnText.visibility=GONE
        }else{
            mBinding.btnText.visibility=VISIBLE
            mBinding.btnText.text =btnText
        }
        // Without empty_image a default drawable is used, so the image view is always filled.
        if (emptyImage==null){
            mBinding.emptyImage.setImageResource(R.drawable.icon_empty_serch)
        }else{
            mBinding.emptyImage.setImageDrawable(emptyImage)
        }

        mBinding.btnText.clickWithTrigger {
        }
    }


    fun setOnButtonCallBack(callBack: OnButtonCallBack) {
    }


    interface OnButtonCallBack

}
