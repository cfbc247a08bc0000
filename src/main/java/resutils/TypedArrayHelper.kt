/*
 * Reads a drawable from a TypedArray, checking hasValue first so that an unset attribute gives
 * null.
 */
package resutils

import android.content.res.TypedArray
import android.graphics.drawable.Drawable

object TypedArrayHelper {
    /**
     * 属性未设置时为 null
     */
    fun getDrawable(typedArray: TypedArray, index: Int): Drawable? =
        if (typedArray.hasValue(index)) typedArray.getDrawable(index) else null
}
