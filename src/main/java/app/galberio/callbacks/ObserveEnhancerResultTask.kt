package app.galberio.callbacks

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.logo.EnhancerRecentsViewModel
import app.logo.GalleryFilesPoster
import com.obvovex.face.swap.navigfragments.FaceEnhancerFragment
import kotlinx.coroutines.launch
import java.io.File

/**
 * Lists the folder at imageFile into the view model's results from the fragment's scope and logs every list results emits.
 */
class ObserveEnhancerResultTask(private val viewModel: EnhancerRecentsViewModel, private val imageFile: File, private val fragment: FaceEnhancerFragment) {
    fun run() {
        val imagePath = imageFile.toString()
        fragment.lifecycleScope.launch {
            GalleryFilesPoster(imagePath, viewModel).post()
        }
        // The observer is tied to the fragment's view, so it is removed when the view is gone.
        viewModel.results.observe(fragment.viewLifecycleOwner) { response ->
            Log.e("output3",response.toString())
        }
    }
}
