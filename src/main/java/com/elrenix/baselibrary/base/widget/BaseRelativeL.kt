/*
 * Abstract RelativeLayout base whose init calls applyStyle, then initViews, with the stored
 * context, so subclasses build themselves during construction.
 */
package com.elrenix.baselibrary.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

abstract class BaseRelativeL @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    var cxt: Context? = context

    init {
        // Style is applied before the child views are set up
        applyStyle(cxt)
        // Runs before subclass constructors finish, so subclass fields with initializers are not
        // yet set here.
        initViews(cxt)
    }

    abstract fun initViews(context: Context?)

    abstract fun applyStyle(context: Context?)
}
