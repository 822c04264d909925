/*
 * Adds image statuses one to three on top of base codes.
 */
package com.evronix.wallpaper.datasource.model

object FStatusImage: FBaseStatus() {
    const val REWARDED = 1
    const val DOUBLE = 2
    const val DOUBLE_REWARDED = 3
}
