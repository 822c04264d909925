/*
 * Describes one wallpaper document read from and written to Firestore, with URL getters and the
 * favorited flag kept out of the stored data by @get:Exclude. Each URL joins Settings.storageUrl
 * with a percent-encoded path wallpapers/appKey/name, using thumb_ or lock_ prefixes for variants.
 * The class is also Parcelable: writeToParcel and CREATOR.createFromParcel must handle the fields
 * in exactly the same order, with a presence flag before the nullable status, tags and favorited.
 */
package com.evronix.wallpaper.datasource.model

import android.os.Parcel
import android.os.Parcelable
import com.evronix.base.library.recyclerview.RVModel
import com.evronix.wallpaper.helpers.settings.Settings
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

@IgnoreExtraProperties
data class Image(var appKey: String? = null,
                 var name: String = "",
                 var status: Int? = FStatusImage.default,
                 var tags: ArrayList<String>? = null,
                 @ServerTimestamp var timeStamp: Date? = null,
                 @get:Exclude var favorited: Boolean? = null):
    RVModel, Parcelable {

    /**
     * Example: appKey "a1" and name "x.jpg" give storageUrl +
     * "wallpapers%2Fa1%2Fthumb_x.jpg?alt=media", where each %2F is an encoded slash inside one
     * object path.
     */
    @get:Exclude
    val thumbnailUrl get() = "${Settings.storageUrl}wallpapers%2F${this.appKey}%2Fthumb_${this.name}?alt=media"
    @get:Exclude
    val imageUrl get() = "${Settings.storageUrl}wallpapers%2F${this.appKey}%2F${this.name}?alt=media"
    @get:Exclude
    val lockImageUrl get() = "${Settings.storageUrl}wallpapers%2F${this.appKey}%2Flock_${this.name}?alt=media"

    /**
     * Equality uses name only, so two images with the same name but different appKeys compare
     * equal, and hashCode comes from the name alone.
     */
    override fun equals(other: Any?): Boolean {
        return this.name == (other as? Image)?.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values other than strings and the timestamp are preceded by a presence flag (1 or 0)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.appKey)
        parcel.writeString(this.name)
        val status = this.status
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else {
            parcel.writeInt(0)
        }
        val tags = this.tags
        if (tags != null) {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            for (tag in tags) {
                parcel.writeString(tag)
            }
        } else {
            parcel.writeInt(0)
        }
        // A null timeStamp is written as a null serializable, so it needs no presence flag.
        parcel.writeSerializable(this.timeStamp)
        val favorited = this.favorited
        if (favorited != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (favorited) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            val appKey = parcel.readString()
            // name is a non-null String when written, so this assertion only fails on a parcel
            // from a different writer.
            val name = parcel.readString()!!
            val status = if (parcel.readInt() != 0) parcel.readInt() else null
            val tag: ArrayList<String>?
            if (parcel.readInt() != 0) {
                // The count comes before the elements; a count of zero gives an empty list, which
                // differs from null tags (flag 0).
                var size = parcel.readInt()
                val list = ArrayList<String?>(size)
                while (size != 0) {
                    list.add(parcel.readString())
                    size--
                }
                // readString is typed nullable, but every element was written from a non-null
                // String, so the cast matches the data.
                @Suppress("UNCHECKED_CAST")
                tag = list as ArrayList<String>
            } else {
                tag = null
            }
            val timeStamp = parcel.readSerializable() as Date?
            val favorited = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            return Image(appKey, name, status, tag, timeStamp, favorited)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
