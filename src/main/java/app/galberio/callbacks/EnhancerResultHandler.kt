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
 * wrote to cameraImageUri.
 */
class EnhancerResultHandler(private val fragment: FaceEnhancerFragment, private val mode: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                val f = fragment
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val parsedUrl = result.data?.getStringExtra("parse_str_value")
                        // The !! throws if an OK result carries no "parse_str_value" extra.
                        f.setSourceImage(Uri.parse(parsedUrl!!))
                    }
                }
            }
            else -> {
                // Camera capture finished: let the user crop the captured image
                val f = fragment
                if (result.resultCode == Activity.RESULT_OK) {
                    val uri = f.cameraImageUri
                    if (uri != null) {
                        val destinationUri =
                            Uri.fromFile(File(f.requireActivity().cacheDir, "croppedImage_" + UUID.randomUUID() + ".jpg"))
                        val options = UCrop.Options()
                        options.setToolbarColor(f.requireActivity().getColor(R.color.status_bar_clr))
                        options.setStatusBarColor(f.requireActivity().getColor(R.color.status_bar_clr))
                        options.setToolbarWidgetColor(f.requireActivity().getColor(R.color.white))
                        options.setActiveControlsWidgetColor(f.requireActivity().getColor(R.color.white))
                        options.setToolbarTitle("Crop Image")
                        options.setCropFrameColor(f.requireActivity().getColor(R.color.white))
                        options.setCropGridColor(f.requireActivity().getColor(R.color.white))
                        options.setRootViewBackgroundColor(f.requireActivity().getColor(R.color.white))
                        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
                        // Quality 100 keeps the JPEG re-encode as close as the format allows to
                        // the captured image.
                        options.setCompressionQuality(100)
                        options.setFreeStyleCropEnabled(true)
                        // Passing the fragment sends the crop result to that fragment rather than
                        // to the activity.
                        UCrop.of(uri, destinationUri).withOptions(options).start(f.requireContext(), f)
                    }
                }
            }
        }
    }
}
