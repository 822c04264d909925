/*
 * Holds one shared instance of each utility class in a singleton object, which is created on first
 * access to BaseUtils.
 */
package com.evronix.base.util

object BaseUtils {
    val device = DeviceUtil()
    val keyboardUtil = KeyboardUtil()
    val networkUtil = NetworkUtil()
    val rxTransformerUtil = RxTransformerUtil()
    val storageUtil = StorageUtil()
    val viewUtil = ViewUtil()
    val socialUtil = SocialUtil()
    val stringUtil = StringUtil()
    val dateUtil = DateUtil()
}
