package app.adapter

import M0.Q_2
import M0.o0_2

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import app.favourites.FavouriteRepository
import app.favourites.ImageUrls
import app.ui.CheckedLanguageListener
import app.filter.FavouriteScreenCallbacks
import app.ui.TemplateScreenCallbacks
import app.activity.AppActions
import app.activity.LocalizedActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.gms.internal.ads.Mc
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.activities.AiLocalizationScreen
import com.obvovex.face.swap.activities.FavouriteSwapTemplates
import com.obvovex.face.swap.activities.OpenTemplateCategory
import com.obvovex.face.swap.models.ImgData
import com.obvovex.face.swap.models.LanguageModel
import com.obvovex.face.swap.models.Template

import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.util3.u0_2

/**
 * Adapter whose layout, model class and field roles are chosen by type, fixed at construction.
 * Every item in imgDataList must be the model class for that type, or the casts in binding throw
 * ClassCastException.
 */
class EnhancerGalleryAdapter : Q_2 {
    // 0: favourites, 1: languages, 2: gallery images, 3: category templates
    val type: Int
    lateinit var mContext: LocalizedActivity
    /**
     * Holds the repository for type 0, the template callbacks for type 3 and the item-click lambda
     * for type 2. It stays null for type 1.
     */
    var onItemClick: Any? = null
    /**
     * Holds the screen callbacks for type 0, a lazy repository for type 3 and the second lambda
     * for type 2. For type 1 it is read as the selected locale string.
     */
    var viewHolder: Serializable? = null
    lateinit var imgDataList: ArrayList<Any>

    /**
     * Assigns neither context nor list. Both are lateinit, so they must be set before a() or
     * binding runs, or UninitializedPropertyAccessException is thrown.
     */
    constructor() {
        this.type = 1
    }

    constructor(
        context: FavouriteSwapTemplates,
        imageList: ArrayList<Any>,
        mRepositery: FavouriteRepository,
        function2: FavouriteScreenCallbacks
    ) {
        this.type = 0
        mContext = context
        imgDataList = imageList
        onItemClick = mRepositery
        viewHolder = function2
    }

    constructor(
        context: OpenTemplateCategory,
        imageList: ArrayList<Any>,
        itemClick: TemplateScreenCallbacks
    ) {
        this.type = 3
        mContext = context
        imgDataList = imageList
        onItemClick = itemClick
        // Lazy defers building the repository until the first type 3 row is bound. That one
        // instance is then reused for every later row.
        viewHolder = lazy { FavouriteRepository(mContext) } as Serializable
    }

    constructor(
        context: LocalizedActivity,
        imagesList: ArrayList<Any>,
        itemClick: (ImgData) -> Unit,
        function2: (ImgData) -> Unit
    ) {
        this.type = 2
        mContext = context
        imgDataList = imagesList
        onItemClick = itemClick
        viewHolder = function2 as Serializable
    }

    /**
     * Item count; an empty list yields no rows.
     */
    override fun a(): Int {
        return imgDataList.size
    }

    override fun e(holder: o0_2, position: Int) {
        when (this.type) {
            0 -> {
                val holder = holder as FavouriteTemplateHolder
                val imgData = this.imgDataList[position] as ImageUrls
                val binding = holder.binding
                AppActions.loadImageWithProgress(
                    mContext as FavouriteSwapTemplates,
                    "https://templates.example/${imgData.lowImgUrl}",
                    binding.F as ProgressBar,
                    binding.D as ImageView
                )
                (binding.E as MaterialCardView).setOnClickListener(
                    FavouriteClickListener(
                        this,
                        imgData,
                        position
                    )
                )
                (binding.C as MaterialCardView).setOnClickListener(
                    PositionClickListener(position, 0, this)
                )
            }

            1 -> {
                val holder = holder as LanguageHolder
                val model = this.imgDataList[position] as LanguageModel
                val binding = holder.binding
                (binding.E as TextView).text = model.countryName
                (binding.C as ImageView).setImageResource(model.countryFlag)
                // Null means no language is selected, so every row gets the unselected icon.
                val matchedLocale = this.viewHolder as String?
                val checkView = binding.D as ImageView
                val context = mContext as AiLocalizationScreen
                // The locale code is compiled as a regular expression and must match the whole
                // string. Characters such as '.' or '*' in a code act as pattern syntax, and an
                // invalid pattern throws PatternSyntaxException.
                if (matchedLocale != null && Pattern.compile(model.countryLocaleCode).matcher(
                        matchedLocale
                    ).matches()
                ) {
                    // Both branches differ only in the drawable loaded into checkView. Setting it
                    // in each branch stops a recycled row from keeping the previous row's state.
                    val applicationContext = context.applicationContext
                    val requestManager = Glide.b(applicationContext).c(applicationContext)
                    val builder = RequestBuilder(
                        requestManager.e, requestManager, Drawable::class.java, requestManager.B
                    )
                    builder.w(builder.C(2131231118)).z(checkView)
                } else {
                    val applicationContext = context.applicationContext
                    val requestManager = Glide.b(applicationContext).c(applicationContext)
                    val builder = RequestBuilder(
                        requestManager.e, requestManager, Drawable::class.java, requestManager.B
                    )
                    builder.w(builder.C(2131231119)).z(checkView)
                }
                (binding.B as MaterialCardView).setOnClickListener(
                    CheckedLanguageListener(
                        8, this, model
                    )
                )
            }

            2 -> {
                val holder = holder as GalleryViewHolder
                val imgData = this.imgDataList[position] as ImgData
                // The file Uri is built on the IO dispatcher, but the load starts on Main, because
                // Glide requires requests into a view to begin on the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    val photoUri = Uri.fromFile(File(imgData.path))
                    withContext(Dispatchers.Main) {
                        // The context comes from the item view, not mContext.
                        val context = holder.a.context
                        Glide.b(context).c(context)
                            .m(photoUri)
                            .z(holder.binding.E as ImageView)
                    }
                }
            }

            else -> {
                val holder = holder as ImageViewHolder
                val template = this.imgDataList[position] as Template
                val binding = holder.binding
                AppActions.loadImageWithProgress(
                    mContext as OpenTemplateCategory,
                    "https://templates.example/${template.low_img_url}",
                    binding.F as ProgressBar,
                    binding.D as ImageView
                )
                // Row click and card click are separate listeners. The row's PositionClickListener
                // gets 1 as its second argument, while type 0 passes 0.
                holder.a.setOnClickListener(
                    PositionClickListener(position, 1, this)
                )
                (binding.E as MaterialCardView).setOnClickListener(
                    TemplateClickListener(
                        this,
                        template,
                        holder,
                        position,
                        0
                    )
                )
                val favouriteIcon = binding.C as ImageView
                // Favourite state is looked up by img_url, while the picture shown comes from
                // low_img_url. Both icons are set explicitly, so a recycled row never shows
                // another template's state.
                if (((this.viewHolder as Lazy<*>).value as FavouriteRepository).isFavourite(template.img_url)) {
                    favouriteIcon.setImageResource(2131231170)
                } else {
                    favouriteIcon.setImageResource(2131231137)
                }
            }
        }
    }

    /**
     * Rows are inflated with attachToRoot false because the list attaches each row itself. The
     * branch taken must match the one used for binding, or the holder cast there fails.
     */
    override fun f(parent: ViewGroup): o0_2 {
        when (this.type) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558461, parent, false)
                val card = view as MaterialCardView
                // missingId always names the lookup in progress. The chain stops at the first
                // null, and the NullPointerException reports that resource name.
                var missingId = 2131362208
                if ((u0_2.l(view, 2131362208) as ImageView?) != null) {
                    missingId = 2131362248
                    val image = u0_2.l(view, 2131362248) as ImageView?
                    if (image != null) {
                        missingId = 2131362349
                        val imageCard = u0_2.l(view, 2131362349) as MaterialCardView?
                        if (imageCard != null) {
                            missingId = 2131362502
                            val progressBar = u0_2.l(view, 2131362502) as ProgressBar?
                            if (progressBar != null) {
                                val binding = D1.i(card, card, image, imageCard, progressBar, 20)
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
                val view = LayoutInflater.from(parent.context).inflate(2131558462, parent, false)
                var missingId = 2131362196
                val flag = u0_2.l(view, 2131362196) as ImageView?
                if (flag != null) {
                    missingId = 2131362219
                    val check = u0_2.l(view, 2131362219) as ImageView?
                    if (check != null) {
                        val card = view as MaterialCardView
                        missingId = 2131362703
                        val name = u0_2.l(view, 2131362703) as TextView?
                        if (name != null) {
                            val binding = Mc(card, flag, check, name, 13)
                            return LanguageHolder(binding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558600, parent, false)
                var missingId = 2131362325
                val imageCard = u0_2.l(view, 2131362325) as MaterialCardView?
                if (imageCard != null) {
                    missingId = 2131362503
                    val progressBar = u0_2.l(view, 2131362503) as ProgressBar?
                    if (progressBar != null) {
                        missingId = 2131362640
                        val image = u0_2.l(view, 2131362640) as ImageFilterView?
                        if (image != null) {
                            val card = view as MaterialCardView
                            val binding = K5.w(card, imageCard, progressBar, image, 14)
                            // Both lambdas go to the holder. These unchecked casts only hold when
                            // the adapter was built with the type 2 constructor.
                            return GalleryViewHolder(
                                binding,
                                onItemClick as (ImgData) -> Unit,
                                viewHolder as (ImgData) -> Unit
                            )
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558452, parent, false)
                val card = view as MaterialCardView
                var missingId = 2131362208
                val favouriteIcon = u0_2.l(view, 2131362208) as ImageView?
                if (favouriteIcon != null) {
                    missingId = 2131362248
                    val image = u0_2.l(view, 2131362248) as ImageView?
                    if (image != null) {
                        missingId = 2131362349
                        val imageCard = u0_2.l(view, 2131362349) as MaterialCardView?
                        if (imageCard != null) {
                            missingId = 2131362502
                            val progressBar = u0_2.l(view, 2131362502) as ProgressBar?
                            if (progressBar != null) {
                                val binding = D1.i(card, favouriteIcon, image, imageCard, progressBar, 19)
                                return ImageViewHolder(binding)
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
