/*
 * Shared status codes for Firestore models: zero default, minus one deleted.
 */
package com.evronix.wallpaper.datasource.model

open class FBaseStatus {
    var DEFAULT = 0
    val DELETED = -1

    val default get() = DEFAULT
}
