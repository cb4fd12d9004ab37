/*
 * Tells DiffUtil whether two list entries are the same item and whether their contents match, for
 * one item class picked by type, so a list differ can work out row moves and changes.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.obvovex.face.swap.models.Category
import com.obvovex.face.swap.models.MediaFile
import com.obvovex.face.swap.models.MediaFolder
import com.obvovex.face.swap.models.Template

/**
 * Here the type codes mean 0 MediaFolder, 1 MediaFile, 2 Category and anything else Template; they
 * do not follow the adapters' type codes. An item of another class throws ClassCastException.
 */
class DiffItemCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (this.type) {
            // Contents are compared with the model class's equals().
            0 -> return (oldItem as MediaFolder) == (newItem as MediaFolder)
            1 -> return (oldItem as MediaFile) == (newItem as MediaFile)
            2 -> return (oldItem as Category) == (newItem as Category)
            else -> return (oldItem as Template) == (newItem as Template)
        }
    }

    /**
     * Compares only the key field. A folder with the same folderId but a new cover passes here yet
     * fails areContentsTheSame().
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (this.type) {
            0 -> return (oldItem as MediaFolder).folderId == (newItem as MediaFolder).folderId
            1 -> return (oldItem as MediaFile).path == (newItem as MediaFile).path
            2 -> return (oldItem as Category).name == (newItem as Category).name
            else -> return (oldItem as Template).img_url == (newItem as Template).img_url
        }
    }
}
