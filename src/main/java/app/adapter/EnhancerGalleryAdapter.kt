/*
 * Shows one RecyclerView list as one of four kinds of rows: favourite templates, languages, device
 * gallery images or a category's templates. The constructor that is called fixes the kind.
 * onCreateViewHolder and onBindViewHolder branch on type, while getItemCount counts imgDataList
 * for every kind. onItemClick and payload are untyped slots whose meaning depends on type, and
 * each branch casts them back, so each type's constructor and branches must agree on what they
 * hold. Template rows load thumbnails from assets through AppActions.loadImageWithProgress,
 * gallery rows pass the work to ImageUriCoroutine, and taps go to listener classes that receive
 * this adapter.
 */
package app.adapter

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView

import app.favourites.FavouriteRepository
import app.favourites.ImageUrls
import app.filter.DialogButtonListener
import app.filter.FavouriteScreenCallbacks
import app.activity.AppActions
import app.activity.LocalizedActivity

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.activities.AiLocalizationScreen
import com.obvovex.face.swap.activities.FavouriteSwapTemplates
import com.obvovex.face.swap.activities.OpenTemplateCategory
import com.obvovex.face.swap.models.ImgData
import com.obvovex.face.swap.models.LanguageModel
import com.obvovex.face.swap.models.Template
import com.obvovex.face.swap.R

import java.util.ArrayList
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import androidx.viewbinding.ViewBindings
import databinding.FavouriteItemBinding
import databinding.GalleryItemBinding
import databinding.LanguageItemBinding
import databinding.TemplateItemBinding

class EnhancerGalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: favourites, 1: languages, 2: gallery images, 3: category templates
    val type: Int
    /**
     * Each branch casts mContext to the activity class of its type, so the context passed in must
     * match the type.
     */
    lateinit var mContext: LocalizedActivity
    /**
     * Holds the FavouriteRepository for type 0 and a click function for types 2 and 3. It stays
     * null for type 1.
     */
    var onItemClick: Any? = null
    /**
     * Holds the screen callbacks for type 0, the current locale string for type 1, a second
     * function for type 2 and a lazy FavouriteRepository for type 3.
     */
    var payload: Any? = null
    /**
     * Each entry is read by index and cast to the row class of the type: ImageUrls, LanguageModel,
     * ImgData or Template.
     */
    lateinit var imgDataList: ArrayList<*>

    /** The favourite repository of type 3 rows (TemplateClickListener). */
    val favoritesState: Lazy<*> get() = payload as Lazy<*>

    /**
     * This constructor leaves mContext and imgDataList unset and payload null. Both lateinit
     * fields must be assigned before the list is measured, because reading an unset lateinit
     * throws UninitializedPropertyAccessException. mContext must then be an AiLocalizationScreen.
     */
    constructor() {
        this.type = 1
    }

    constructor(
        context: FavouriteSwapTemplates,
        imageList: ArrayList<*>,
        repository: FavouriteRepository,
        callbacks: FavouriteScreenCallbacks
    ) {
        this.type = 0
        mContext = context
        imgDataList = imageList
        onItemClick = repository
        payload = callbacks
    }

    constructor(
        context: OpenTemplateCategory,
        imageList: ArrayList<*>,
        itemClick: Function1<*, *>
    ) {
        this.type = 3
        mContext = context
        imgDataList = imageList
        onItemClick = itemClick
        // The repository is built on its first read, during the first bind, and is then reused for
        // every row. mContext is already set by that time.
        payload = lazy { FavouriteRepository(mContext) }
    }

    constructor(
        context: LocalizedActivity,
        imagesList: ArrayList<*>,
        itemClick: Function1<*, *>,
        function2: Function1<*, *>
    ) {
        this.type = 2
        mContext = context
        imgDataList = imagesList
        onItemClick = itemClick
        payload = function2
    }

    override fun getItemCount(): Int {
        // Every type counts the same list, and each adapter uses a single view type for all its
        // rows.
        return imgDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.type) {
            0 -> {
                val holder = holder as FavouriteTemplateHolder
                // The listeners below capture imgData and the bind-time position. A recycled view
                // gets new listeners on its next bind.
                val imgData = this.imgDataList[position] as ImageUrls
                val binding = holder.binding
                // low_img_url is used as a path relative to the assets folder.
                AppActions.loadImageWithProgress(
                    mContext as FavouriteSwapTemplates,
                    "file:///android_asset/${imgData.low_img_url}",
                    binding.progressBar,
                    binding.image
                )
                binding.btnFavourite.setOnClickListener(
                    FavouriteClickListener(
                        this,
                        imgData,
                        position
                    )
                )
                binding.root.setOnClickListener(
                    PositionClickListener(position, 0, this)
                )
            }

            1 -> {
                val holder = holder as LanguageHolder
                val model = this.imgDataList[position] as LanguageModel
                val binding = holder.binding
                binding.languageName.text = model.countryName
                binding.flagImage.setImageResource(model.countryFlag)
                // A null payload means no row gets the checked icon.
                val matchedLocale = this.payload as String?
                val checkView = binding.checkImage
                val context = mContext as AiLocalizationScreen
                // countryLocaleCode is compiled as a regular expression and must match the whole
                // locale string. For example, a code en matches en but not en-US, while a code
                // en.* matches both.
                if (matchedLocale != null && Pattern.compile(model.countryLocaleCode).matcher(
                        matchedLocale
                    ).matches()
                ) {
                    // Glide is tied to the application context here, so these loads are not
                    // cancelled along with the activity's lifecycle.
                    val applicationContext = context.applicationContext
                    Glide.with(applicationContext).load(R.drawable.lang_checked).into(checkView)
                } else {
                    val applicationContext = context.applicationContext
                    Glide.with(applicationContext).load(R.drawable.lang_unchecked).into(checkView)
                }
                // The listener gets this adapter and the row's LanguageModel.
                binding.root.setOnClickListener(
                    DialogButtonListener(
                        8, this, model
                    )
                )
            }

            2 -> {
                val holder = holder as GalleryViewHolder
                val imgData = this.imgDataList[position] as ImgData
                // The content Uri is built on the IO dispatcher; ImageUriCoroutine starts the load and
                // sets the clicks on Main, because Glide requires requests into a view to begin there.
                CoroutineScope(Dispatchers.IO).launch {
                    // The label is needed because inside launch, a bare this refers to the
                    // CoroutineScope, not the adapter.
                    ImageUriCoroutine(imgData, this@EnhancerGalleryAdapter, holder).run()
                }
            }

            else -> {
                val holder = holder as EnhancerTemplateViewHolder
                val template = this.imgDataList[position] as Template
                val binding = holder.binding
                // The thumbnail comes from low_img_url, but the favourite state below is looked up
                // by img_url.
                AppActions.loadImageWithProgress(
                    mContext as OpenTemplateCategory,
                    "file:///android_asset/${template.low_img_url}",
                    binding.progressBar,
                    binding.image
                )
                // The 1 passed here separates this row kind from the favourite rows, which pass 0
                // to the same listener class.
                holder.itemView.setOnClickListener(
                    PositionClickListener(position, 1, this)
                )
                binding.btnFavourite.setOnClickListener(
                    TemplateClickListener(
                        this,
                        template,
                        holder,
                        position,
                        0
                    )
                )
                val favouriteIcon = binding.imgFavourite
                // Reading value creates the repository on the first bind. The icon is worked out
                // again on every bind, so a recycled view never keeps another template's state.
                if (((this.payload as Lazy<*>).value as FavouriteRepository).isFavourite(template.img_url)) {
                    favouriteIcon.setImageResource(R.drawable.ic_favourite_on)
                } else {
                    favouriteIcon.setImageResource(R.drawable.ic_favourite_off)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.type) {
            0 -> {
                // attachToRoot is false because RecyclerView adds the row view itself.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_favourite_template, parent, false)
                // The root must be a MaterialCardView. This cast runs before any child is checked.
                val card = view as MaterialCardView
                // missingId is moved forward before each lookup, so when a lookup returns null,
                // the exception names the id that was being checked at that step.
                var missingId = 2131362208
                if ((ViewBindings.findChildViewById<ImageView>(view, R.id.imgFavourite)) != null) {
                    missingId = 2131362248
                    val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                    if (image != null) {
                        missingId = 2131362349
                        val imageCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.btnFavourite)
                        if (imageCard != null) {
                            missingId = 2131362502
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                            if (progressBar != null) {
                                // The binding is built only after all four children have been
                                // found.
                                val binding = FavouriteItemBinding.bind(card)
                                return FavouriteTemplateHolder(binding)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.language_item, parent, false)
                var missingId = 2131362196
                val flag = ViewBindings.findChildViewById<ImageView>(view, R.id.flagImage)
                if (flag != null) {
                    missingId = 2131362219
                    val check = ViewBindings.findChildViewById<ImageView>(view, R.id.checkImage)
                    if (check != null) {
                        // This cast runs only after the flag and check views are found. A root of
                        // another class throws ClassCastException here.
                        val card = view as MaterialCardView
                        missingId = 2131362703
                        val name = ViewBindings.findChildViewById<TextView>(view, R.id.languageName)
                        if (name != null) {
                            val binding = LanguageItemBinding.bind(card)
                            return LanguageHolder(binding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.gallery_item, parent, false)
                var missingId = 2131362325
                val imageCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.menuCard)
                if (imageCard != null) {
                    missingId = 2131362503
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingProgress)
                    if (progressBar != null) {
                        missingId = 2131362640
                        val image = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.galleryItemImage)
                        if (image != null) {
                            val card = view as MaterialCardView
                            // The binding is built directly from the views already found, not
                            // through bind().
                            val binding = GalleryItemBinding(card, imageCard, progressBar, image)
                            // Both functions are cast and handed to the holder when it is created,
                            // so later changes to onItemClick or payload do not reach holders that
                            // already exist.
                            return GalleryViewHolder(
                                binding,
                                onItemClick as Function1<*, *>,
                                payload as Function1<*, *>
                            )
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_template, parent, false)
                // The root must be a MaterialCardView, and it is cast before any child is checked.
                val card = view as MaterialCardView
                var missingId = 2131362208
                val favouriteIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.imgFavourite)
                if (favouriteIcon != null) {
                    missingId = 2131362248
                    val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                    if (image != null) {
                        missingId = 2131362349
                        val imageCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.btnFavourite)
                        if (imageCard != null) {
                            missingId = 2131362502
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                            if (progressBar != null) {
                                // The binding is built only after the favourite icon, image,
                                // favourite button and progress bar have all been found.
                                val binding = TemplateItemBinding.bind(card)
                                return EnhancerTemplateViewHolder(binding)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }
}
