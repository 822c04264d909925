/*
 * Adds a shorthand that runs a block only when an Android Animation ends, wrapping it in a full
 * listener whose start and repeat hooks do nothing.
 */
package com.evronix.wallpaper.helpers.extensions

import android.view.animation.Animation

fun Animation.doOnEnd(block: (animation: Animation) -> Unit) {
    val animationEndListener = object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
            //not interested in this method
        }

        override fun onAnimationEnd(animation: Animation) {
            block(animation)
        }

        override fun onAnimationStart(animation: Animation) {
            //not interested in this method
        }
    }

    // This replaces any listener already on the animation, so a later doOnEnd call overrides this
    // one.
    setAnimationListener(animationEndListener)
}
