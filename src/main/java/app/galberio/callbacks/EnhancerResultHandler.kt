/*
 * Acts as the activity-result callback for two launches on the enhancer screen and ignores any
 * result that is not RESULT_OK. A picked image's URI string is parsed and handed to the fragment's
 * saveImage. A camera capture is sent to UCrop with a fresh destination in the cache directory,
 * and the cropped result returns to the fragment under UCrop.REQUEST_CROP.
 */
package app.galberio.callbacks

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.obvovex.face.swap.R
import com.obvovex.face.swap.navigfragments.FaceEnhancerFragment
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.UUID

/**
 * Mode 0 takes a picked image from the result intent; any other mode crops the image the camera
 * wrote to imageUri.
 */
class EnhancerResultHandler(private val fragment: FaceEnhancerFragment, private val mode: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                val f = fragment
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // A result intent without the parse_str_value extra makes the !! on the
                        // next line throw.
                        val parsedUrl = result.data?.getStringExtra("parse_str_value")
                        f.saveImage(Uri.parse(parsedUrl!!))
                    }
                }
            }
            else -> {
                // Camera capture finished: let the user crop the captured image
                val f = fragment
                if (result.resultCode == Activity.RESULT_OK) {
                    val uri = f.imageUri
                    // imageUri is set by the camera click before launch; when it is null, no crop
                    // is started.
                    if (uri != null) {
                        val destinationUri =
                            Uri.fromFile(File(f.requireActivity().cacheDir, "croppedImage_" + UUID.randomUUID() + ".jpg"))
                        val options = UCrop.Options()
                        options.setToolbarColor(f.requireActivity().getColor(R.color.status_bar_clr))
                        options.setStatusBarColor(f.requireActivity().getColor(R.color.status_bar_clr))
                        options.setToolbarWidgetColor(f.requireActivity().getColor(R.color.white))
                        options.setActiveWidgetColor(f.requireActivity().getColor(R.color.white))
                        options.setToolbarTitle("Crop Image")
                        options.setCropFrameColor(f.requireActivity().getColor(R.color.white))
                        options.setCropGridColor(f.requireActivity().getColor(R.color.white))
                        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
                        // JPEG at quality 100 is the format UCrop writes to destinationUri.
                        // Free-style cropping lets the user drag the frame to any aspect ratio.
                        options.setCompressionQuality(100)
                        options.setFreeStyleCropEnabled(true)
                        // Started from the fragment, so the crop result reaches the fragment's
                        // onActivityResult rather than the activity's.
                        f.startActivityForResult(UCrop.of(uri, destinationUri).withOptions(options).getIntent(f.requireContext()), UCrop.REQUEST_CROP)
                    }
                }
            }
        }
    }
}
