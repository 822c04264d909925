package com.evronix.wallpaper.helpers.ads

import timber.log.Timber

/**
 * Logs an ad event (loading, loaded, failed, shown, closed...) through Timber, tagged with the
 * class of the object that reports it.
 */
fun logAd(source: Any, log: String) {
    Timber.tag(source.javaClass.simpleName.ifEmpty { "Ads" }).d(log)
}

/** The same, with the calling object as the source. */
@JvmName("logAdFromReceiver")
fun Any.logAd(log: String) = logAd(this, log)
