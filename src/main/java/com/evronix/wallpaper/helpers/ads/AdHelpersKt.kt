/*
 * Declares the inline extension adLog on any receiver, exposed to Java as AdHelpersKt.
 */
@file:JvmName("AdHelpersKt")

package com.evronix.wallpaper.helpers.ads

@Suppress("NOTHING_TO_INLINE")
inline fun Any.adLog(log: String) {
    if (log.contains("REWARDED")) {
    }
}
