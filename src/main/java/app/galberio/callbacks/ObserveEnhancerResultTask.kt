package app.galberio.callbacks

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.logo.EnhancerViewModel2
import com.obvovex.face.swap.navigfragments.FaceEnhancerFragment
import kotlinx.coroutines.launch
import java.io.File

/**
 * Posts the image path from the view model's scope and logs every value resultLiveData emits.
 */
class ObserveEnhancerResultTask(private val viewModel: EnhancerViewModel2, private val imageFile: File, private val fragment: FaceEnhancerFragment) {
    fun run() {
        val imagePath = imageFile.toString()
        viewModel.viewModelScope.launch {
            viewModel.post(imagePath)
        }
        // The observer is tied to the activity's lifecycle, so it stays active after the
        // fragment's view is gone, and each run adds another observer.
        viewModel.resultLiveData.observe(fragment.requireActivity()) { response ->
            Log.e("output3",response.toString())
        }
    }
}
