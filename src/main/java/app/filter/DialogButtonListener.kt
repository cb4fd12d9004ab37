/*
 * Runs one of eleven click actions chosen by kind, casting target and extra to the types that
 * action expects, so a mismatched pair throws ClassCastException on the first click. Kinds 1 to 5,
 * and every kind outside 0 to 10, open the wireless settings screen from the given activity or
 * fragment and then dismiss the AlertDialog held in a Ref.ObjectRef. The adapter kinds read a
 * callback stored on the adapter and pass it the clicked folder, file path, language or category
 * name.
 */
package app.filter

import androidx.recyclerview.widget.AsyncListDiffer
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.activity.AppActions
import app.adapter.CategoryAdapter
import app.adapter.HomeCategoryAdapter
import app.adapter.EnhancerGalleryAdapter
import app.adapter.FolderHolder
import app.adapter.GalleryAdapter
import databinding.GalleryScreenBinding
import com.obvovex.face.swap.activities.GalleryPhotosScreen
import com.obvovex.face.swap.activities.MainActivity
import com.obvovex.face.swap.activities.OpenTemplateCategory
import com.obvovex.face.swap.activities.pelmera.BackgroundApiRemovalScreen
import com.obvovex.face.swap.activities.enhancer.AddImageForEnhancerScreen
import com.obvovex.face.swap.activities.swap.AddImageForSwapScreen
import com.obvovex.face.swap.models.Category
import com.obvovex.face.swap.models.LanguageModel
import com.obvovex.face.swap.models.MediaFile
import com.obvovex.face.swap.navigfragments.GalbeRioFragment
import kotlin.jvm.internal.Ref

// Click handler shared by several screens and adapters; kind selects the action.
class DialogButtonListener(
    private val kind: Int,
    private val target: Any,
    private val extra: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
         when (kind) {
            0 -> {
                val screen = target as GalleryPhotosScreen
                val binding = extra as GalleryScreenBinding
                AppActions.logAnalyticsEvent(screen, "select_photo_screen", "selected_photo_album_btn_clicked")
                val layout = binding.albumLayout
                // Only hides the album panel; a click while the panel is already hidden just logs
                // the event.
                if (layout.visibility == View.VISIBLE) {
                    layout.visibility = View.GONE
                }
            }

            1 -> {
                val context = target as MainActivity
                // The dialog is read through the Ref holder at click time, so it can be assigned
                // after this listener is built; a null element skips the dismiss.
                val dialog = extra as Ref.ObjectRef<*>
                // Settings opens first and the dialog is dismissed afterwards, so if startActivity
                // throws, the dialog stays on screen.
                context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                (dialog.element as AlertDialog?)?.dismiss()
            }

            2 -> {
                val context = target as OpenTemplateCategory
                val dialog = extra as Ref.ObjectRef<*>
                context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                (dialog.element as AlertDialog?)?.dismiss()
            }

            3 -> {
                val context = target as BackgroundApiRemovalScreen
                val dialog = extra as Ref.ObjectRef<*>
                context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                (dialog.element as AlertDialog?)?.dismiss()
            }

            4 -> {
                val context = target as AddImageForEnhancerScreen
                val dialog = extra as Ref.ObjectRef<*>
                context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                (dialog.element as AlertDialog?)?.dismiss()
            }

            5 -> {
                val context = target as AddImageForSwapScreen
                val dialog = extra as Ref.ObjectRef<*>
                context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                (dialog.element as AlertDialog?)?.dismiss()
            }

            6 -> {
                val folderAdapter = target as CategoryAdapter
                // The holder must still be bound, because its bindingAdapterPosition indexes the
                // differ's current list directly. The folder at that position goes to the
                // adapter's items callback, and the call is skipped when items is null.
                val holder = extra as FolderHolder
                (folderAdapter.items as GalleryEventHandler?)?.invoke(
                    (folderAdapter.source as AsyncListDiffer<*>)
                        .currentList
                        .get(holder.bindingAdapterPosition)
                )
            }

            7 -> {
                // Unlike kind 6, items is cast with no null check, so it must be set before the
                // first click; the callback receives the file's path string.
                val galleryAdapter = target as GalleryAdapter
                (galleryAdapter.items as GalleryEventHandler).invoke((extra as MediaFile).path)
            }

            8 -> {
                val adapter = target as EnhancerGalleryAdapter
                val language = extra as LanguageModel
                // The selected code is set before notifying, so every row rebinds against the new
                // locale code. The callback runs before that refresh.
                adapter.payload = language.countryLocaleCode
                (adapter.onItemClick as ((LanguageModel) -> Any?)).invoke(language)
                adapter.notifyDataSetChanged()
            }

            9 -> {
                val adapter = target as CategoryAdapter
                val category = extra as Category
                // Kinds 9 and 10 pass only the category name, and a null callback on either
                // adapter makes the click do nothing.
                @Suppress("UNCHECKED_CAST")
                (adapter.source as ((Any?) -> Any)?)?.invoke(category.name)
            }

            10 -> {
                (target as HomeCategoryAdapter).listener?.invoke((extra as Category).name)
            }

            else -> {
                // The else branch takes every kind above 10 and any negative kind, so target must
                // then be a GalbeRioFragment.
                val fragment = target as GalbeRioFragment
                // These are the same settings-then-dismiss steps as kinds 1 to 5, but launched
                // from a fragment instead of an activity.
                val dialog = extra as Ref.ObjectRef<*>
                fragment.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                (dialog.element as AlertDialog?)?.dismiss()
            }
        }
    }
}
