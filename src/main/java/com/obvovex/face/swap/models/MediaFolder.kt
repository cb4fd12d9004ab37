/*
 * Carries a media folder's id, name, cover, selected flag and file list across a Parcel.
 * writeToParcel writes the fields in a fixed order, and Creator reads them back in that same
 * order, so the two must always change together.
 */
package com.obvovex.face.swap.models

import android.os.Parcel
import android.os.Parcelable

data class MediaFolder(
    var folderId: Int = 0,
    var folderName: String? = null,
    var folderCover: String? = null,
    var isCheck: Boolean = false,
    var mediaFiles: ArrayList<MediaFile> = arrayListOf(),
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(folderId)
        writeString(folderName)
        writeString(folderCover)
        // The flag travels as an int, 1 for true and 0 for false, and the reader takes any nonzero
        // value as true.
        writeInt((if (isCheck) 1 else 0))
        // The count goes first so the reader knows how many entries follow: three files write 3,
        // then three entries.
        writeInt(mediaFiles.size)
        mediaFiles.forEach { it.writeToParcel(dest, flags) }
        Unit
    }

    class Creator : Parcelable.Creator<MediaFolder> {
        override fun createFromParcel(source: Parcel): MediaFolder =
            MediaFolder(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readInt().let { n ->// 1. Read the exact number of items expected
                    val list = ArrayList<MediaFile>(n) // 2. Create the list with that initial capacity
                    repeat(n) { // 3. Use repeat for simple iteration
                        // Each entry is read with MediaFile.CREATOR, so it must consume exactly
                        // the bytes that MediaFile.writeToParcel wrote.
                        list.add(MediaFile.CREATOR.createFromParcel(source))
                    }
                    list // 4. Return the complete list
                }
            )


        override fun newArray(size: Int): Array<MediaFolder?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaFolder> = Creator()
    }
}
