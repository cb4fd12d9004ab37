/*
 * Result callback for activities launched from the add-image screen. Action 0 takes the image from
 * the returned intent, while any other action reuses the URI the screen already holds. Results
 * other than RESULT_OK are ignored in both cases.
 */
package app.galberio.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.obvovex.face.swap.activities.swap.AddImageForSwapScreen

class AddImageResultListener(
   private val screen: AddImageForSwapScreen,
   private val action: Int
) : ActivityResultCallback<ActivityResult> {

   override fun onActivityResult(result: ActivityResult) {
      when (action) {
         0 -> {
            if (result.resultCode == Activity.RESULT_OK) {
               val intent: Intent? = result.data
               if (intent != null) {
                  val dataString = intent.getStringExtra("parse_str_value")
                  val uri = Uri.parse(dataString)
                  screen.setSelectedImage(uri)
               }
            }
         }
         else -> {
            if (result.resultCode == Activity.RESULT_OK) {
               // Nothing is read from the intent here; the screen's own selectedImageUri is
               // applied again, and a null one is skipped.
               val imageUri = screen.selectedImageUri
               if (imageUri != null) {
                  screen.setSelectedImage(imageUri)
               }
            }
         }
      }
   }
}
