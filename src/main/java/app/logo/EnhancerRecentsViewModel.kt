package app.logo

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvovex.face.swap.models.GalleryFile
import com.obvovex.face.swap.navigfragments.FaceEnhancerFragment
import java.io.File

/**
 * The enhancer tab's recent pictures: the PNGs of the recents folder, listed off the main thread.
 */
class EnhancerRecentsViewModel : ViewModel() {
    val results = MutableLiveData<ArrayList<GalleryFile>>()

    /**
     * Lists the folder into results; the fragment's grid shows each new list, or its empty layout
     * when the list is empty.
     */
    suspend fun loadRecents(dir: File, fragment: FaceEnhancerFragment) {
        if (!results.hasObservers()) {
            results.observe(fragment) { files ->
                val adapter = fragment.galleryAdapter ?: return@observe
                @Suppress("UNCHECKED_CAST")
                (adapter.items as ArrayList<GalleryFile>).apply { clear(); addAll(files) }
                adapter.notifyDataSetChanged()
                fragment.faceEnhancerBinding.emptyLayout.visibility =
                    if (files.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        GalleryFilesPoster(dir.path, this).post()
    }
}
