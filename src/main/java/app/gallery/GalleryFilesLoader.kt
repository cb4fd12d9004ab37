/*
 * Lists a folder's files, keeping only non-empty png files as GalleryFile entries, and returns
 * them reversed; a missing path or a non-directory yields an empty list.
 */
package app.gallery

import com.obvovex.face.swap.models.GalleryFile
import java.io.File
import java.util.Collections

// Collects the non-empty png files of the folder, in reverse listing order
public fun loadGalleryFiles(folderPath: String): ArrayList<GalleryFile> {
    val galleryFiles = ArrayList<GalleryFile>()
    val folder = File(folderPath)
    if (folder.exists() && folder.isDirectory) {
        // listFiles can return null, and the safe call then adds nothing; the extension check
        // ignores case, and a name without a dot has an empty extension and is skipped.
        folder.listFiles()?.forEach { node ->
            if (node.isFile && node.length() > 0 && node.name.substringAfterLast('.', "").equals("png", true)
            ) {
                galleryFiles.add(GalleryFile(node.name, node.absolutePath))
            }
        }
    }
    // Reverses the order that listFiles returned, which is not guaranteed to be sorted.
    Collections.reverse(galleryFiles)
    return galleryFiles
}
