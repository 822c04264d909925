/*
 * Holds app-wide values in a process singleton. Favorites, watched images, a rate counter and a
 * reset flag are backed by BaseUtils.storageUtil, while app, cacheKey and enabled live only in
 * memory and reset when the process restarts.
 */
package com.evronix.wallpaper.datasource

import com.evronix.base.util.BaseUtils
import com.evronix.wallpaper.datasource.model.App
import com.evronix.wallpaper.datasource.model.Image

object CacheSource {
    var app: App? = null
    // Stored values are loaded lazily on first read and written through on every set
    var favorites: List<Image>? = null
        get() {
            // A storage miss falls back to an empty list, so after the first read this is non-null
            // unless null is later assigned. Assigning null stores null, and the next read goes
            // back to storage.
            if (field == null) {
                field =
                    BaseUtils.storageUtil.get("favorites") as List<Image>? ?: ArrayList()
            }

            return field
        }

        set(value) {
            BaseUtils.storageUtil.put("favorites", value)
            field = value
        }
    var watched: List<Image>? = null
        get() {
            if (field == null) {
                field = BaseUtils.storageUtil.get("watched") as List<Image>? ?: ArrayList()
            }

            return field
        }

        set(value) {
            BaseUtils.storageUtil.put("watched", value)
            field = value
        }
    var rateCount: Int? = null
        get() {
            if (field == null) {
                // With nothing stored, the first read yields 0. After setting it to 3, both
                // storage and the field hold 3.
                field = BaseUtils.storageUtil.get("rate_count") as Int? ?: 0
            }

            return field
        }

        set(value) {
            BaseUtils.storageUtil.put("rate_count", value)
            field = value
        }
    var resetDb: Boolean? = null
        get() {
            if (field == null) {
                field = BaseUtils.storageUtil.get("reset_db") as Boolean? ?: false
            }

            return field
        }

        set(value) {
            BaseUtils.storageUtil.put("reset_db", value)
            field = value
        }

    var cacheKey: String? = null
    var enabled = true
}
