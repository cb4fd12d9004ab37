package app.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.filter.DialogButtonListener
import app.filter.GalbeRioDialogAction
import app.filter.MediaSelectAction
import app.utils.ViewUtils
import com.google.android.gms.internal.ads.ee
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.activities.GalleryPhotosScreen
import com.obvovex.face.swap.models.GalleryFile
import com.obvovex.face.swap.models.MediaFile
import java.io.File
import java.io.Serializable
import java.util.ArrayList

/**
 * One adapter serving two layouts: kind 1 is a list of GalleryFile shown with a menu, kind 0 is a
 * list of MediaFile held by an AsyncListDiffer in payload. Which constructor ran decides how items
 * and payload must be cast everywhere else.
 */
class GalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    val kind: Int
    val fragment: FragmentActivity
    val items: Serializable
    val payload: Any

    constructor(fragment: FragmentActivity, items: ArrayList<GalleryFile>, payload: GalbeRioDialogAction) : super() {
        kind = 1
        this.fragment = fragment
        this.items = items
        this.payload = payload
    }

    /**
     * For kind 0, items holds the MediaSelectAction and the list lives in payload, so items must
     * never be read as a list here.
     */
    constructor(fragment: GalleryPhotosScreen, items: MediaSelectAction) : super() {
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
                com.bumptech.glide.b_2.b(ctx).c(ctx).m(Uri.fromFile(File(mediaFile.path)))
                    .z(h.binding.C as ImageFilterView)
                // Each bind sets a new listener, so a recycled row always reports the MediaFile it
                // now shows.
                h.itemView.setOnClickListener(DialogButtonListener(7, this, mediaFile))
            }
            else -> {
                val h = holder as GalleryFileViewHolder
                val galleryFile = (items as ArrayList<*>)[position] as GalleryFile
                ViewUtils.loadImageWithProgress(
                    this.fragment,
                    galleryFile.path,
                    h.binding.E as ProgressBar,
                    h.binding.C as ImageView
                )
                (h.binding.B as MaterialCardView).setOnClickListener(GalleryClickListener(this, galleryFile, 0))
                (h.binding.D as MaterialCardView).setOnClickListener(GalleryClickListener(this, galleryFile, 1))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                // attachToRoot is false because RecyclerView adds the row view itself.
                val view = LayoutInflater.from(parent.context).inflate(2131558537, parent, false)
                val image = ViewBindings.findChildViewById<ImageFilterView>(view, 2131362216)
                if (image == null) {
                    // A layout without the image view fails here at creation rather than later
                    // with a bad cast at bind time.
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362216)
                    )
                }
                return MediaViewHolder(
                    com.google.android.gms.internal.measurement.w(27, view as MaterialCardView, image)
                )
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558463, parent, false)
                val card = view as MaterialCardView
                // id always names the next view being looked up, so the message after the chain
                // names the first one missing.
                var id = 2131362249
                val image = ViewBindings.findChildViewById<ImageView>(view, 2131362249)
                if (image != null) {
                    id = 2131362325
                    val menu = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362325)
                    if (menu != null) {
                        id = 2131362492
                        val progress = ViewBindings.findChildViewById<ProgressBar>(view, 2131362492)
                        if (progress != null) {
                            return GalleryFileViewHolder(card).also {
                                it.binding = ee(
                                    card,
                                    card,
                                    image,
                                    menu,
                                    progress
                                )
                            }
                        }
                    }
                }
                // Reached only when one of the three child views is absent.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }
        }
    }
}
