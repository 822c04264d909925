/*
 * Firestore record for a recommended entry with app key, image, name, package name and status;
 * timeStamp is filled with server time when saved as null.
 */
package com.evronix.wallpaper.datasource.model

import com.evronix.base.library.recyclerview.RVModel
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

data class Recommended(var appKey: String? = null,
                       var image: String? = null,
                       var name: String? = null,
                       var packageName: String = "",
                       var status: Int? = null,
                       @ServerTimestamp var timeStamp: Date? = null):
    RVModel
