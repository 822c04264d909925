/*
 * Class annotation with the two transition animations BaseActivity applies in onCreate.
 */
package com.evronix.base.annotation

import androidx.annotation.AnimRes

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class EnterAnim(@AnimRes val enterAnim: Int, @AnimRes val exitAnim: Int)
