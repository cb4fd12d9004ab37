package handlers

import android.net.Uri
import android.widget.Toast
import com.obvovex.face.swap.R
import com.obvovex.face.swap.navigfragments.FaceEnhancerFragment

/**
 * The result of FaceEnhancerFragment.saveImage (kind 8): a saved recent reloads the recents grid, a
 * failed save shows a toast.
 */
class SearchAction(private val kind: Int, private val fragment: FaceEnhancerFragment, private val imageUri: Uri) : (Boolean) -> Unit {
    /**
     * requireActivity throws if the fragment is detached when a failed save reports back.
     */
    override fun invoke(saved: Boolean) {
        if (saved) {
            fragment.observeEnhancerResult()
        } else {
            Toast.makeText(fragment.requireActivity(), R.string.something_went_wrong_please_try_again, Toast.LENGTH_SHORT).show()
        }
    }
}
