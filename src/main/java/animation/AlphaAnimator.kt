/*
 * Builds a single 300 ms linear fade of the view's alpha, from the given start value (default
 * fully transparent) to fully opaque.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 透明动画工厂
 */

class AlphaAnimator(private val mFrom: Float = 0f) : AnimatorFactory {

    override fun createAnimators(view: View): Array<Animator> {
        return arrayOf(ObjectAnimator.ofFloat(view, "alpha", mFrom, 1f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        })
    }
}
