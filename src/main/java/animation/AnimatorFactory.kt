/*
 * Contract for building the animators to run on a view.
 */
package animation

import android.animation.Animator
import android.view.View

/**
 * 动画工厂
 */
interface AnimatorFactory {
    fun createAnimators(view: View): Array<Animator>
}
