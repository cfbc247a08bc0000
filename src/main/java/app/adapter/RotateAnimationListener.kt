package app.adapter

import android.view.animation.Animation

/** The lighting card's loading spin repeats on its own; nothing happens at its start, end or repeat. */
class RotateAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
}
