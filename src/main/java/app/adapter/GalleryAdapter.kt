package app.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.activity.AppActions
import app.filter.DialogButtonListener
import app.filter.GalbeRioDialogAction
import app.filter.GalleryEventHandler
import com.bumptech.glide.Glide
import com.obvovex.face.swap.activities.GalleryPhotosScreen
import com.obvovex.face.swap.models.GalleryFile
import com.obvovex.face.swap.models.MediaFile
import databinding.GalleryFileItemBinding
import databinding.MediaItemBinding
import java.io.File
import java.util.ArrayList

/** A photo cell of the GalleryPhotosScreen grid (kind 0). */
class MediaViewHolder(val binding: MediaItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A recent image with its menu on FaceEnhancerFragment (kind 1). */
class GalleryFileViewHolder(val binding: GalleryFileItemBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * One adapter serving two layouts: kind 1 is a list of GalleryFile shown with a menu, kind 0 is a
 * list of MediaFile held by an AsyncListDiffer in payload. Which constructor ran decides how items
 * and payload must be cast everywhere else.
 */
class GalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    val kind: Int
    val fragment: FragmentActivity
    val items: Any
    val payload: Any

    constructor(fragment: FragmentActivity, items: ArrayList<GalleryFile>, payload: GalbeRioDialogAction) : super() {
        kind = 1
        this.fragment = fragment
        this.items = items
        this.payload = payload
    }

    /**
     * For kind 0, items holds the GalleryEventHandler and the list lives in payload, so items must
     * never be read as a list here.
     */
    constructor(fragment: GalleryPhotosScreen, items: GalleryEventHandler) : super() {
        kind = 0
        this.fragment = fragment
        this.items = items
        // The differ is built with this adapter, so list updates submitted to it are dispatched
        // back to this adapter.
        payload = AsyncListDiffer(this, DiffItemCallback(1))
    }

    /**
     * Kind 0 counts the differ's current list and kind 1 the ArrayList, so an empty list of either
     * kind shows no rows.
     */
    override fun getItemCount(): Int = when (kind) {
        0 -> (payload as AsyncListDiffer<*>).currentList.size
        else -> (items as ArrayList<*>).size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val h = holder as MediaViewHolder
                // currentList is read at bind time, so position must index the list the differ
                // last committed.
                val mediaFile = (payload as AsyncListDiffer<*>).currentList[position] as MediaFile
                val ctx = (this.fragment as GalleryPhotosScreen).applicationContext
                // The file path is loaded as a file Uri into the ImageFilterView found at
                // creation.
                Glide.with(ctx).load(Uri.fromFile(File(mediaFile.path)))
                    .into(h.binding.image)
                // Each bind sets a new listener, so a recycled row always reports the MediaFile it
                // now shows.
                h.itemView.setOnClickListener(DialogButtonListener(7, this, mediaFile))
            }
            else -> {
                val h = holder as GalleryFileViewHolder
                val galleryFile = (items as ArrayList<*>)[position] as GalleryFile
                AppActions.loadImageWithProgress(
                    this.fragment,
                    galleryFile.path,
                    h.binding.progressBar,
                    h.binding.image
                )
                h.binding.root.setOnClickListener(GalleryClickListener(this, galleryFile, 0))
                h.binding.menu.setOnClickListener(GalleryClickListener(this, galleryFile, 1))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself; a layout without
        // one of its views fails here at creation rather than later with a bad cast at bind time.
        val inflater = LayoutInflater.from(parent.context)
        return when (kind) {
            0 -> MediaViewHolder(MediaItemBinding.inflate(inflater, parent, false))
            else -> GalleryFileViewHolder(GalleryFileItemBinding.inflate(inflater, parent, false))
        }
    }
}
