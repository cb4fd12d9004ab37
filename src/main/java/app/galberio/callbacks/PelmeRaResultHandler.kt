/*
 * Receives activity results for the background-removal fragment. On RESULT_OK it opens
 * BackgroundApiRemovalScreen with the image in the parse_str_value string extra. Mode 0 forwards
 * the string the picker returned, and any other mode sends the uri stored on the fragment.
 */
package app.galberio.callbacks

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.obvovex.face.swap.activities.pelmera.BackgroundApiRemovalScreen
import com.obvovex.face.swap.navigfragments.FacePelmeRaBackgroundFragment

class PelmeRaResultHandler(private val fragment: FacePelmeRaBackgroundFragment, private val mode: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                // The picked image comes back as an extra of the result intent
                val f = fragment
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val parsedUrl = result.data?.getStringExtra("parse_str_value")
                        val intent = Intent(f.requireActivity(), BackgroundApiRemovalScreen::class.java)
                        // toString on a missing extra gives the text "null" instead of failing, so
                        // the next screen still gets a string.
                        intent.putExtra("parse_str_value", parsedUrl.toString())
                        // Started with startActivity, so no result comes back to this fragment.
                        f.startActivity(intent)
                    }
                }
            }
            else -> {
                // The image was stored on the fragment before the launch
                val f = fragment
                // A null uri skips the launch even when the result is OK.
                if (result.resultCode == Activity.RESULT_OK && f.uri != null) {
                    val intent = Intent(f.requireActivity(), BackgroundApiRemovalScreen::class.java)
                    intent.putExtra("parse_str_value", f.uri.toString())
                    f.startActivity(intent)
                }
            }
        }
    }
}
