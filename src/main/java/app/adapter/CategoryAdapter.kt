/*
 * Shows one RecyclerView list as one of three kinds of rows: media folders held in an
 * AsyncListDiffer, template images loaded from the app's assets, or category names. The
 * constructor that is called sets the kind once. The fixed type field then steers getItemCount,
 * onCreateViewHolder and onBindViewHolder through the same three branches, so a new row kind must
 * be added to all three. Folder rows are read from the differ's current list, while template and
 * category rows read a list handed in at construction. onCreateViewHolder inflates a layout and
 * checks its required children before it builds the binding, and onBindViewHolder fills that
 * binding and sets the click handlers.
 */
package app.adapter

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.filter.DialogButtonListener
import app.activity.AppActions

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.models.Category
import com.obvovex.face.swap.models.MediaFolder
import com.obvovex.face.swap.models.Template
import com.obvovex.face.swap.R

import java.io.File
import java.util.Locale

import databinding.CategoryNameBinding
import databinding.FolderItemBinding
import databinding.TemplateCardBinding

/**
 * Fields change role by type. For type 0, items is the folder tap handler; for type 1, items is the
 * activity and source the template list; for type 2, items is the category list and source the
 * listener.
 */
class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: media folders, 1: template images, 2: categories
    val type: Int
    val source: Any
    var items: Any? = null
    // Type 1: called with the tapped position.
    var listener: ((Any) -> Any)? = null
    // Type 2: the category shown as selected (-1 for none).
    var selectedPosition: Int = -1

    /**
     * Items live in the differ built with DiffItemCallback(0), so rows are matched as MediaFolder
     * by folderId. items stays null until the screen sets the tap handler.
     */
    constructor() {
        this.type = 0
        val diffItemCallback = DiffItemCallback(0)
        // The differ is given this adapter, so it can post the insert, remove and change
        // notifications that it computes for each submitted list.
        this.source = AsyncListDiffer(this, diffItemCallback)
    }

    /**
     * mList is stored by reference, not copied, so later changes to it appear only after the
     * caller notifies the adapter.
     */
    constructor(mContext: Activity, mList: MutableList<Any>, listener: (Any) -> Any) {
        this.type = 1
        items = mContext
        source = mList
        this.listener = listener
    }

    /**
     * The listener is stored in source, not in the listener field, so the type 1 click path never
     * sees it.
     */
    constructor(categories: List<Any>, listener: (Any?) -> Any) {
        this.type = 2
        items = categories
        source = listener
    }

    override fun getItemCount(): Int {
        when (this.type) {
            // Type 2 counts items, because source holds the listener there.
            0 -> return (this.source as AsyncListDiffer<*>).currentList.size
            1 -> return (this.source as List<*>).size
            else -> return (items as List<*>).size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val s = this.source
        when (this.type) {
            0 -> {
                // The row must be a non-null MediaFolder: a null entry throws at the !! and any
                // other class throws ClassCastException.
                val item = ((s as AsyncListDiffer<*>).currentList[position] as MediaFolder?)!!
                val binding = (holder as FolderHolder).binding
                // Glide picks the request manager of the fragment or activity that hosts the card.
                val requestManager = Glide.with(binding.root)
                val folderCover = item.folderCover!!
                requestManager.load(Uri.fromFile(File(folderCover))).into(binding.folderCover)
                // A folder with 12 media files shows the count as (12).
                binding.folderCount.text = "(" + item.mediaFiles.size + ")"
                // The fallback is written into the model object itself, so later reads of
                // folderName on that same object return Unknown.
                if (item.folderName == null) {
                    item.folderName = "Unknown"
                }
                binding.folderName.text = item.folderName
            }

            1 -> {
                val holder = holder as MediaHolder
                val item = ((s as List<*>)[position] as Template).img_url
                val binding = holder.binding
                AppActions.loadImageWithProgress(
                    items as Activity,
                    "file:///android_asset/${item}",
                    binding.progressBar,
                    binding.imageView
                )
                // bindingAdapterPosition is read at tap time, not at bind time, so a moved row
                // reports its current index. It is -1 (RecyclerView.NO_POSITION) if the row is no
                // longer bound to the adapter.
                holder.itemView.setOnClickListener { listener?.invoke(holder.bindingAdapterPosition) }
            }

            else -> {
                val category =
                    (items as List<*>)[position] as Category
                val binding = (holder as CategoryHolder).binding
                val nameView = binding.categoryName
                // Only the first character is title-cased, and Locale.ROOT keeps the device
                // language from changing the result. So beauty becomes Beauty, an already
                // capitalised name stays unchanged, and an empty name stays empty.
                nameView.text = category.name.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                }
                // If the layout's TextView uses marquee ellipsizing, it scrolls only while
                // selected, so this is set again on every bind of a recycled view.
                nameView.isSelected = true
                // The handler is rebuilt on each bind, so it carries this row's Category and not
                // the one the recycled view showed before.
                binding.root.setOnClickListener(
                    DialogButtonListener(
                        9, this, category
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.type) {
            0 -> {
                // attachToRoot is false because RecyclerView adds the row view to the list itself.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_media_folder, parent, false)
                // missingId is moved forward before each lookup, so when a lookup returns null,
                // the exception names the id that was being checked at that step.
                var missingId = 2131361882
                val cover = ViewBindings.findChildViewById<ImageFilterView>(view, 2131361882)
                if (cover != null) {
                    missingId = 2131361883
                    val countView = ViewBindings.findChildViewById<TextView>(view, 2131361883)
                    if (countView != null) {
                        missingId = 2131361884
                        val nameView = ViewBindings.findChildViewById<TextView>(view, 2131361884)
                        if (nameView != null) {
                            missingId = 2131362352
                            if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131362352) != null) {
                                // The binding is built only after all four children have been
                                // found.
                                val binding = FolderItemBinding.bind(view)
                                val holder = FolderHolder(this, binding)
                                return holder
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_template_card, parent, false)
                var missingId = 2131362228
                val image = ViewBindings.findChildViewById<ImageView>(view, 2131362228)
                if (image != null) {
                    // The root view must be a MaterialCardView; any other root throws here, before
                    // the progress bar is checked.
                    val card = view as MaterialCardView
                    missingId = 2131362502
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362502)
                    if (progressBar != null) {
                        val binding = TemplateCardBinding.bind(card)
                        val holder = MediaHolder(binding)
                        return holder
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_name, parent, false)
                // The root must be a ConstraintLayout. It is cast before the name view is looked
                // up.
                val layout = view as ConstraintLayout
                val nameView = ViewBindings.findChildViewById<TextView>(view, 2131362642)
                if (nameView == null) {
                    val resourceName = view.resources.getResourceName(2131362642)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val binding = CategoryNameBinding.bind(layout)
                val holder = CategoryHolder(binding)
                return holder
            }
        }
    }
}
