package history

import ads.BooleanCallback
import android.content.Intent
import com.obvovex.face.swap.activities.swap.GalbeRioGallery
import com.obvovex.face.swap.navigfragments.FaceHistoryFragment

/** The history tab's face-swap card: after the interstitial, opens the swap gallery. */
class HistoryFragmentCallback(private val fragment: FaceHistoryFragment) : BooleanCallback {
    /**
     * The gallery opens whatever value says, so a skipped or failed interstitial never blocks the
     * user.
     */
    override fun onResult(value: Boolean) {
        fragment.startActivity(Intent(fragment.requireActivity(), GalbeRioGallery::class.java))
    }
}
