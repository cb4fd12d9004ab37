package app.galberio.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.results.ResultCallback
import app.results.ResultData
import com.obvovex.face.swap.activities.swap.AddImageForSwapScreen

class AddImageResultListener(
   private val screen: AddImageForSwapScreen,
   private val action: Int
) : ResultCallback {

   /**
    * A result other than RESULT_OK is ignored in both branches.
    */
   override fun onResult(value: Any?) {
      val result = value as ResultData
      when (action) {
         // Action 0 takes the image Uri from the string extra of the returned intent. No intent
         // means nothing is set.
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
            // Other actions reuse the Uri the screen already holds, and only when it is non-null.
            if (result.resultCode == Activity.RESULT_OK) {
               val imageUri = screen.selectedImageUri
               if (imageUri != null) {
                  screen.setSelectedImage(imageUri)
               }
            }
         }
      }
   }
}
