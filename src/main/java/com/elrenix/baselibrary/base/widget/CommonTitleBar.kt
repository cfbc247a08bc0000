/*
 * Title bar view that inflates base_common_title into itself, binds it, and wires the back icon to
 * finish the hosting Activity. Style and views are set from the BaseRelativeL init, so binding is
 * ready once construction ends, and setTitle and setOnActionClickListener return this for
 * chaining.
 */
package com.elrenix.baselibrary.base.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import app.binding3.TitleBarBinding
import app.view.toPixels
import com.elrenix.baselibrary.R

class CommonTitleBar @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseRelativeL(context, attrs, defStyleAttr) {

    lateinit var binding: TitleBarBinding

    override fun initViews(context: Context?) {
        val rootView = inflate(context, R.layout.base_common_title, this)
        binding = TitleBarBinding.bind(rootView.rootView)

        binding.backIcon.setOnClickListener {
            // Only an Activity context can be finished; with any other context the back icon does
            // nothing.
            if (context is Activity) {
                context.finish()
            }
        }
    }

    override fun applyStyle(context: Context?) {
        this.setBackgroundColor(Color.parseColor("#ffe4e7ed"))
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50.toPixels)
    }

    fun setOnActionClickListener(listener: OnClickListener): CommonTitleBar {
        binding.sureText.setOnClickListener(listener)
        return this
    }

    fun setTitle(t: String): CommonTitleBar {
        binding.titleText.text = t
        return this
    }
}
