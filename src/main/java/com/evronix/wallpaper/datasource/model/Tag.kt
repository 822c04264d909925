/*
 * Firestore record for a tag, listing the appKeys it covers; status starts at the image default,
 * and timeStamp gets server time when saved as null.
 */
package com.evronix.wallpaper.datasource.model

import com.evronix.base.library.recyclerview.RVModel
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

data class Tag(var name: String = "",
               var image: String? = null,
               var appKeys: ArrayList<String>? = null,
               var packageName: String? = null,
               var status: Int? = FStatusImage.default,
               @ServerTimestamp var timeStamp: Date? = null):
    RVModel
