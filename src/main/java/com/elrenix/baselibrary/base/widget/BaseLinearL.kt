/*
 * Abstract LinearLayout base that keeps the constructor context in cxt; @JvmOverloads generates
 * the one-, two- and three-argument constructors.
 */
package com.elrenix.baselibrary.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

abstract class BaseLinearL @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    var cxt: Context? = context
}
