package app.adapter

import M0.Q_2
import M0.o0_2

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.data.ImageCardBinding
import app.ui.CheckedLanguageListener
import app.filter.FilterScreenCallbacks
import app.activity.AppActions

import com.bumptech.glide.Glide
import com.bumptech.glide.manager.RequestManagerRetriever
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.models.Category
import com.obvovex.face.swap.models.MediaFolder
import com.obvovex.face.swap.models.Template

import java.io.File
import java.util.ArrayList
import java.util.Locale

import app.util3.u0_2

/**
 * Fields change role by type. For type 1, target is the activity and source the template list; for
 * type 2, target is the category list and source the listener.
 */
class CategoryAdapter : Q_2 {
    // 0: media folders, 1: template images, 2: categories
    val type: Int
    val source: Any
    var target: Any? = null

    /**
     * Items live in the differ built with DiffItemCallback(0), so rows are matched as MediaFolder
     * by folderId. target stays null.
     */
    constructor() {
        this.type = 0
        val diffItemCallback = DiffItemCallback(0)
        this.source = M0.f_2(this, diffItemCallback)
    }

    constructor(mContext: Activity, mList: ArrayList<Any>) {
        this.type = 1
        target = mContext
        source = mList
    }

    constructor(categories: ArrayList<Any>, listener: FilterScreenCallbacks) {
        this.type = 2
        target = categories
        source = listener
    }

    override fun a(): Int {
        when (this.type) {
            // Type 2 counts target, because source holds the listener there.
            0 -> return (this.source as M0.f_2<*>).f.size
            1 -> return (this.source as ArrayList<*>).size
            else -> return (target as List<*>).size
        }
    }

    override fun e(holder: o0_2, position: Int) {
        val s = this.source
        when (this.type) {
            0 -> {
                // A null entry throws NullPointerException here.
                val item = ((s as M0.f_2<*>).f[position] as MediaFolder?)!!
                val binding = (holder as FolderHolder).binding
                var cardView: View = binding.e as MaterialCardView
                val retriever = Glide.b(cardView.context)
                // Picks the request manager scoped to the fragment or activity that hosts the card
                val requestManager = if (Looper.myLooper() != Looper.getMainLooper()) {
                    retriever.c(cardView.context.applicationContext)
                } else {
                    g2.g_2.c("Unable to obtain a request manager for a view without a Context", cardView.context)
                    val activity = RequestManagerRetriever.a(cardView.context)
                    // With no activity behind the context, the load falls back to the application
                    // context.
                    if (activity == null) {
                        retriever.c(cardView.context.applicationContext)
                    } else if (activity is FragmentActivity) {
                        val fragmentsByView = retriever.B
                        // The shared view-to-fragment map is cleared before filling and again
                        // after the walk. This way no view or fragment from this lookup stays
                        // referenced between binds.
                        fragmentsByView.clear()
                        RequestManagerRetriever.b(
                            activity.supportFragmentManager.c.f() as List<Fragment>,
                            fragmentsByView
                        )
                        val content = activity.findViewById<View>(android.R.id.content)
                        var fragment: Fragment? = null
                        // Walks up from the card and stops at the content view, at the first view
                        // owned by a fragment, or when the parent is no longer a View. If no
                        // fragment is found, the activity's manager is used.
                        while (cardView != content) {
                            fragment = fragmentsByView.get(cardView) as Fragment?
                            if (fragment != null || cardView.parent !is View) {
                                break
                            }
                            cardView = cardView.parent as View
                        }
                        fragmentsByView.clear()
                        if (fragment != null) {
                            g2.g_2.c(
                                "You cannot start a load on a fragment before it is attached or after it is destroyed",
                                fragment.context
                            )
                            if (Looper.myLooper() != Looper.getMainLooper()) {
                                retriever.c(fragment.context!!.applicationContext)
                            } else {
                                if (fragment.activity != null) {
                                    retriever.C.i(fragment.activity)
                                }
                                val childFragmentManager = fragment.childFragmentManager
                                val context = fragment.context!!
                                val glide = Glide.a(context.applicationContext)
                                val lifecycle = fragment.lifecycle
                                val visible = fragment.isVisible
                                retriever.D.a(context, glide, lifecycle, childFragmentManager, visible)
                            }
                        } else {
                            retriever.d(activity)
                        }
                    } else {
                        retriever.c(cardView.context.applicationContext)
                    }
                }
                // Throws NullPointerException when the folder has no cover.
                val folderCover = item.folderCover!!
                requestManager.m(Uri.fromFile(File(folderCover))).z(binding.B as ImageFilterView)
                (binding.C as TextView).text = "(" + item.mediaFiles.size + ")"
                // The fallback is written into the item itself, so it stays on the model after the
                // first bind.
                if (item.folderName == null) {
                    item.folderName = "Unknown"
                }
                (binding.D as TextView).text = item.folderName
            }

            1 -> {
                val holder = holder as MediaHolder
                // Loads the full img_url, not a low-resolution field.
                val item = ((s as ArrayList<*>)[position] as Template).img_url
                val binding = holder.binding
                AppActions.loadImageWithProgress(
                    target as Activity,
                    "https://templates.example/${item}",
                    binding.progressBar as ProgressBar,
                    binding.imageView as ImageView
                )
            }

            else -> {
                val catg =
                    (target as List<*>)[position] as Category
                val binding = (holder as CategoryHolder).binding
                val nameView = binding.C as TextView
                // Only the first character is upper-cased, so "portrait" becomes "Portrait".
                // Locale.ROOT keeps the result the same under every device locale; for example,
                // "i" never becomes the Turkish dotted "İ".
                nameView.text = catg.name.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                }
                // A TextView marquee only scrolls while the view is selected. This lets a long
                // name scroll if the layout sets marquee ellipsizing.
                nameView.isSelected = true
                (binding.B as ConstraintLayout).setOnClickListener(
                    CheckedLanguageListener(
                        9, this, catg
                    )
                )
            }
        }
    }

    /**
     * Rows are inflated with attachToRoot false because the list attaches each row itself.
     * missingId tracks the current lookup, so the exception names the first absent view.
     */
    override fun f(parent: ViewGroup): o0_2 {
        when (this.type) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558514, parent, false)
                var missingId = 2131361882
                val cover = u0_2.l(view, 2131361882) as ImageFilterView?
                if (cover != null) {
                    missingId = 2131361883
                    val countView = u0_2.l(view, 2131361883) as TextView?
                    if (countView != null) {
                        missingId = 2131361884
                        val nameView = u0_2.l(view, 2131361884) as TextView?
                        if (nameView != null) {
                            missingId = 2131362352
                            if ((u0_2.l(view, 2131362352) as MaterialCardView?) != null) {
                                val binding = m1.g_2(view as MaterialCardView, cover, countView, nameView)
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
                val view = LayoutInflater.from(parent.context).inflate(2131558516, parent, false)
                var missingId = 2131362228
                val image = u0_2.l(view, 2131362228) as ImageView?
                if (image != null) {
                    val card = view as MaterialCardView
                    missingId = 2131362502
                    val progressBar = u0_2.l(view, 2131362502) as ProgressBar?
                    if (progressBar != null) {
                        val binding = ImageCardBinding(card, image, progressBar, 26, false)
                        val holder = MediaHolder(binding)
                        return holder
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                // Only the name view is required in this layout.
                val view = LayoutInflater.from(parent.context).inflate(2131558601, parent, false)
                val layout = view as ConstraintLayout
                val nameView = u0_2.l(view, 2131362642) as TextView?
                if (nameView == null) {
                    val resourceName = view.resources.getResourceName(2131362642)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val binding = com.google.android.gms.internal.measurement.w(28, layout, nameView)
                val holder = CategoryHolder(binding)
                return holder
            }
        }
    }
}
