/*
 * Shows a list of categories, each row with a capitalised title, an optional label badge, a nested
 * list of that category's templates and a "more" button. The ListAdapter diffs rows with
 * DiffItemCallback(2), so callers hand over whole lists with submitList rather than editing items.
 * Each bind gives the row's inner RecyclerView a new TemplateRowAdapter, built with the row
 * position and the onCategoryClick action. Row views are inflated from item_category, and each
 * required child is checked before the binding is made.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.CategoryItemBinding
import app.galberio.callbacks.CategoryClickHandler
import app.filter.DialogButtonListener
import app.filter.GalbeRioDialogAction
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.models.Category
import com.obvovex.face.swap.models.Template
import com.obvovex.face.swap.R
import java.util.Locale

class HomeCategoryAdapter(val fragment: FragmentActivity, val listener: CategoryClickHandler, val onCategoryClick: GalbeRioDialogAction) :
    ListAdapter<Category, CategoryViewHolder>(
        DIFF_CALLBACK
    ) {

    companion object {
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = DiffItemCallback(2) as DiffUtil.ItemCallback<Category>
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = getItem(position)
        val binding = holder.binding
        // Only the first character changes, using the default locale: "cartoon" becomes "Cartoon",
        // and an empty name stays empty.
        binding.title.text = category.name.replaceFirstChar { it.titlecase(Locale.getDefault()) }
        // Only the exact lower-case values "hot" and "new" show the badge; "nothing" and every
        // other value hide it. Each branch sets visibility because rows are recycled, so a badge
        // shown for an earlier category must be hidden again here.
        when (category.label) {
            "hot" -> {
                binding.labelCard.visibility = View.VISIBLE
                binding.labelText.text = "Hot"
                binding.labelIcon.setImageResource(R.drawable.ic_label_hot)
            }

            "new" -> {
                binding.labelCard.visibility = View.VISIBLE
                binding.labelText.text = "New"
                binding.labelIcon.setImageResource(R.drawable.ic_label_new)
            }

            "nothing" -> {
                binding.labelCard.visibility = View.GONE
            }

            else -> {
                binding.labelCard.visibility = View.GONE
            }
        }

        // Setup Inner RecyclerView
        val recyclerView = binding.recyclerView
        // The cast needs category.templates to be an ArrayList at runtime; any other list type
        // throws ClassCastException during bind.
        val items = category.templates as ArrayList<Template>
        recyclerView.setHasFixedSize(true)
        // A new inner adapter is built on every bind, so each binding starts with its own lazily
        // created favourites repository. The outer row position is passed in as the adapter's
        // position.
        recyclerView.adapter = TemplateRowAdapter(fragment, position, onCategoryClick)
        (recyclerView.adapter as TemplateRowAdapter).submitList(items)

        // The listener gets code 10, this adapter and the bound category.
        binding.btnMore.setOnClickListener(
            DialogButtonListener(
                10,
                this@HomeCategoryAdapter,
                category
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        // The id holds the child looked up most recently. If a lookup returns null, the exception
        // below names that view. Each check runs only when the one before it found its view.
        var id = 2131362218
        val imageView = ViewBindings.findChildViewById<ImageView>(inflate, 2131362218)
        if (imageView != null) {
            val layout = inflate as ConstraintLayout
            id = 2131362322
            val materialCardView = ViewBindings.findChildViewById<MaterialCardView>(inflate, 2131362322)
            if (materialCardView != null) {
                id = 2131362360
                val materialCardView2 = ViewBindings.findChildViewById<MaterialCardView>(inflate, 2131362360)
                if (materialCardView2 != null) {
                    id = 2131362529
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflate, 2131362529)
                    if (recyclerView != null) {
                        id = 2131362700
                        val textView = ViewBindings.findChildViewById<TextView>(inflate, 2131362700)
                        if (textView != null) {
                            id = 2131362724
                            val textView2 = ViewBindings.findChildViewById<TextView>(inflate, 2131362724)
                            if (textView2 != null) {
                                id = 2131362745
                                // This last view is only checked for presence, not kept, before
                                // CategoryItemBinding.bind builds the binding from the root
                                // layout.
                                if (ViewBindings.findChildViewById<TextView>(inflate, 2131362745) != null) {
                                    return CategoryViewHolder(CategoryItemBinding.bind(layout))
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached as soon as any lookup returns null. getResourceName turns the stored id
        // into a readable resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id)))
    }
}
