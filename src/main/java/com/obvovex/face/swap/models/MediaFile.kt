/*
 * Describes one media item: its path, type, folder, update time and a checked flag. It flattens
 * the item into a Parcel and rebuilds it through Creator. writeToParcel and createFromParcel must
 * handle the six fields in the same order.
 */
package com.obvovex.face.swap.models

import android.os.Parcel
import android.os.Parcelable

data class MediaFile(
    var path: String = "",
    var mimeType: String? = null,
    var folderId: Int? = null,
    var folderName: String? = null,
    var updateTime: Long = 0,
    var checked: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(mimeType)
        // A nullable id is written as a presence flag followed by the value.
        val folderId = this.folderId
        if (folderId == null) {
            // A 0 flag means no folder id follows, so a null id takes one int in the parcel and a
            // present id takes two.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(folderId)
        }
        parcel.writeString(folderName)
        parcel.writeLong(updateTime)
        // The Boolean is stored as an int; reading treats any non-zero value as true.
        parcel.writeInt(if (checked) 1 else 0)
    }

    /**
     * The object holds no file descriptors, so it returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MediaFile> {
        override fun createFromParcel(parcel: Parcel): MediaFile {
            return MediaFile(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MediaFile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaFile> = Creator()
    }
}
