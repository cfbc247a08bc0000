/*
 * Dims an activity by setting its window alpha to bgAlpha and adding FLAG_DIM_BEHIND, then writing
 * the changed attributes back with setAttributes.
 */
package com.elrenix.customer.util

import android.app.Activity
import android.view.WindowManager

object WindowAlphaHelper {
    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha 透明度
     */
    fun setWindowAlpha(bgAlpha: Float, activity: Activity) {
        // The new alpha takes effect only when setAttributes runs below.
        val lp: WindowManager.LayoutParams = activity.getWindow().getAttributes()
        lp.alpha = bgAlpha

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.getWindow().setAttributes(lp)
    }
}
