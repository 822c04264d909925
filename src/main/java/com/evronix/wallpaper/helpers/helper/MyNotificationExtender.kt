/*
 * Screens OneSignal pushes before they are shown, using keys in the payload's additional data to
 * decide whether to display them and, for one key, to flag the cached database for reset.
 */
package com.evronix.wallpaper.helpers.helper

import com.evronix.wallpaper.datasource.CacheSource
import com.onesignal.NotificationExtenderService
import com.onesignal.OSNotificationReceivedResult

class MyNotificationExtender : NotificationExtenderService() {

    override fun onNotificationProcessing(receivedResult: OSNotificationReceivedResult): Boolean {
        val additionalData = receivedResult.payload.additionalData

        // Returning true keeps the notification from showing. Reset is checked first, so a payload
        // with both keys still sets the flag.
        return when {
            additionalData?.has("reset") == true -> {
                CacheSource.resetDb = true

                true
            }
            additionalData?.has("silent") == true -> {
                true
            }
            else -> false // allow notification to show if it's a regular notification
        }
    }
}
