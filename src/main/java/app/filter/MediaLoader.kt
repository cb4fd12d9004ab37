/*
 * Reads every image row from MediaStore and builds MediaFile records newest first. It groups them
 * into one MediaFolder per bucket, plus a Recent folder that holds every image. The query and
 * grouping run on the caller's dispatcher; only the adapter wiring switches to the main thread.
 * There the folder list gets a new CategoryAdapter whose items callback is GalleryEventHandler
 * kind 2, and the photo grid is filled with the files of the first folder after sorting.
 */
package app.filter

import androidx.recyclerview.widget.AsyncListDiffer
import android.os.Build
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CategoryAdapter
import app.util.SortComparator
import com.obvovex.face.swap.activities.GalleryPhotosScreen
import com.obvovex.face.swap.models.MediaFile
import com.obvovex.face.swap.models.MediaFolder
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaLoader(private val screen: GalleryPhotosScreen) {
    suspend fun load() {
        val strArr = arrayOf(
            MediaColumns.DATA,
            MediaColumns.MIME_TYPE,
            MediaColumns.BUCKET_ID,
            MediaColumns.BUCKET_DISPLAY_NAME
        )

        // Rows come back sorted by date_added ascending, and the backward walk below relies on
        // that order.
        val query = screen.contentResolver.query(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            },
            strArr,
            null,
            null,
            "date_added"
        )

        val allMediaFiles = ArrayList<MediaFile>()
        if (query != null) query.use {
            // Walking from the last row backwards puts the newest image first, so rows added at
            // times 1, 2, 3 become files 3, 2, 1. A null cursor or an empty result leaves the list
            // empty.
            if (query.moveToLast()) {
                do {
                    val path = query.getString(query.getColumnIndexOrThrow(strArr[0]))
                    val mimeType = query.getString(query.getColumnIndexOrThrow(strArr[1]))
                    val bucketId = query.getInt(query.getColumnIndexOrThrow(strArr[2]))
                    val bucketName = query.getString(query.getColumnIndexOrThrow(strArr[3]))
                    allMediaFiles.add(MediaFile().apply {
                        this.path = path!!
                        this.mimeType = mimeType
                        this.folderId = bucketId
                        this.folderName = bucketName
                    })
                } while (query.moveToPrevious())
            }
        }
        val itemList = HashMap<Int, MediaFolder>()
        val newMediaFilesList = ArrayList<MediaFile>()
        newMediaFilesList.addAll(allMediaFiles)

        // Create a folder for "Recent" images.
        if (!newMediaFilesList.isEmpty()) {
            val mediaFolder = MediaFolder()
            mediaFolder.folderId = -1
            mediaFolder.folderName = "Recent"
            // The Recent folder's cover is the newest image overall, and -1 is both its id and its
            // map key.
            mediaFolder.folderCover = newMediaFilesList[0].path
            mediaFolder.mediaFiles = newMediaFilesList
            itemList[-1] = mediaFolder
        }

        // Group media files into folders based on their folder ID.
        if (!allMediaFiles.isEmpty()) {
            for (index in allMediaFiles) {
                val folderId = index.folderId!!
                // The first file met for a bucket creates that bucket's folder, so the cover is
                // the bucket's newest image. For example, bucket 7 holding a (newer) and b gets
                // cover a and files [a, b].
                var folder = itemList[folderId]
                if (folder == null) {
                    folder = MediaFolder()
                    folder.folderId = folderId
                    folder.folderName = index.folderName
                    folder.folderCover = index.path
                    folder.mediaFiles = ArrayList()
                }
                val existingMediaFiles = folder.mediaFiles
                existingMediaFiles!!.add(index)
                folder.mediaFiles = existingMediaFiles
                itemList[folderId] = folder
            }
        }

        val folders = itemList.values.toMutableList()

        // SortComparator(10) sets the folder order, so it also decides which folder lands at index
        // 0 and fills the photo grid.
        Collections.sort(folders, SortComparator(10))

        // With no folders, the screen's adapters are left untouched.
        if (folders.isNotEmpty()) {

            withContext(Dispatchers.Main) { // Switch to main thread for UI updates
                val categoryAdapter = CategoryAdapter()
                screen.binding.mediaList.adapter = categoryAdapter
                val androidLinearLayoutManager =
                    LinearLayoutManager(screen)
                screen.binding.mediaList.layoutManager = androidLinearLayoutManager
                (categoryAdapter.source as AsyncListDiffer<MediaFolder>).submitList(
                    ArrayList(folders)
                )
                // Row clicks reach this callback through DialogButtonListener kind 6, which passes
                // the tapped MediaFolder.
                categoryAdapter.items = GalleryEventHandler(screen, 2)
                screen.photoAdapter.let {
                    (it.payload as AsyncListDiffer<MediaFile>).submitList(
                        ArrayList(folders[0].mediaFiles)
                    )
                }
            }
        }
    }

}
