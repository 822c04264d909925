/*
 * Class annotation giving a screen's layout resource and an optional screen name.
 */
package com.evronix.base.annotation

import androidx.annotation.LayoutRes

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class SetLayout(@LayoutRes val value: Int, val screenName: String = "")
