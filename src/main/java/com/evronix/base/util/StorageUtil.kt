/*
 * Forwards typed reads and writes straight to Hawk key-value storage.
 */
package com.evronix.base.util

import com.orhanobut.hawk.Hawk

class StorageUtil {

    fun < T > get(key: String): T {
        return Hawk.get(key)
    }

    fun < T > put(key: String, value: T): Boolean {
        return Hawk.put(key, value)
    }

    /**
     * Hawk returns default when nothing is stored under key.
     */
    fun < T : Any? > getWithDefault(key: String, default: T): T {
        return Hawk.get(key, default)
    }
}
