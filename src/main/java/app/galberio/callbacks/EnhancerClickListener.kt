/*
 * Handles three buttons on the enhancer screen, chosen by mode, and logs an analytics event before
 * acting. Mode 0 swaps the content layout for the guide layout and records in shared preferences
 * that the guide was seen. Mode 1 creates an empty temp JPEG in an app-private folder, stores its
 * FileProvider URI on the fragment and launches the camera to write into it; the non-zero mode of
 * EnhancerResultHandler later reads that same imageUri to crop the capture. Any other mode opens
 * the gallery screen if a read permission is already granted, and otherwise requests the
 * permissions that fit the running SDK level.
 */
package app.galberio.callbacks

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.activity.AppActions
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.GalleryPhotosScreen
import com.obvovex.face.swap.navigfragments.FaceEnhancerFragment
import java.io.File

class EnhancerClickListener(private val fragment: FaceEnhancerFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val f = fragment
        when (mode) {
            0 -> {
                AppActions.logAnalyticsEvent(f.requireActivity(), "enhancer_screen", "enhancer_start_enhancing_btn_clicked")
                // Both visibilities are set together, so only one of the two layouts shows.
                f.faceEnhancerBinding.guideLayout.visibility = View.VISIBLE
                f.faceEnhancerBinding.contentLayout.visibility = View.GONE
                // Remember that the guide has been seen
                if (f.appPreferences != null) {
                    // The !! throws if AppPreferences.preferences has not been set before this click.
                    AppPreferences.preferences!!.edit().putBoolean("enhancer_guide", true).apply()
                }
            }
            1 -> {
                AppActions.logAnalyticsEvent(f.requireActivity(), "enhancer_screen", "enhancer_camera_btn_clicked")
                // filesDir is internal app storage; getUriForFile throws IllegalArgumentException
                // unless the provider's configured paths cover this folder.
                val folder = File(f.requireActivity().filesDir, "ai_face_swap")
                if (!folder.exists()) {
                    // The mkdirs result is not checked; if the folder is still missing,
                    // createTempFile throws IOException.
                    folder.mkdirs()
                }
                // The millisecond prefix plus createTempFile's own random part give names like
                // JPEG_<millis>_<random>.jpg, so repeated taps never reuse a file.
                val imageFile = File.createTempFile(
                    "JPEG_" + System.currentTimeMillis() + "_", ".jpg", folder
                )
                imageFile?.let {
                    // The URI is kept on the fragment because, with EXTRA_OUTPUT, the camera
                    // writes the photo to this URI instead of returning it in the result intent.
                    f.imageUri = FileProvider.getUriForFile(
                        f.requireActivity(),
                        "com.obvovex.face.swap.provider",
                        it
                    )
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                        putExtra(MediaStore.EXTRA_OUTPUT, f.imageUri)
                        // Lets the camera app write through the content URI it receives.
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    }
                    // If cameraLauncher is null, nothing is launched and the empty temp file stays
                    // in the folder.
                    f.cameraLauncher?.launch(intent)
                }
            }
            else -> {
                AppActions.logAnalyticsEvent(f.requireActivity(), "enhancer_screen", "enhancer_photo_btn_clicked")
                val sdk = Build.VERSION.SDK_INT
                // The checks run from the newest permission to the oldest, and any granted one
                // opens the gallery. For example, on SDK 34 with only partial access, the first
                // check fails and the second passes. On SDK 33 and above, READ_EXTERNAL_STORAGE is
                // still tried third.
                if (sdk >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                        f.requireActivity(),
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    f.galleryLauncher.launch(Intent(f.requireActivity(), GalleryPhotosScreen::class.java))
                } else if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && ContextCompat.checkSelfPermission(
                        f.requireActivity(),
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    f.galleryLauncher.launch(Intent(f.requireActivity(), GalleryPhotosScreen::class.java))
                } else if (ContextCompat.checkSelfPermission(
                        f.requireActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    f.galleryLauncher.launch(Intent(f.requireActivity(), GalleryPhotosScreen::class.java))
                } else {
                    // Versions below TIRAMISU fall through to the READ_EXTERNAL_STORAGE request.
                    if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        // Asks for all three media permissions in one request; the user may grant
                        // only the partial one.
                        f.requestPermissions(
                            arrayOf(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                            ), f.partialMediaRequestCode
                        )
                    } else if (sdk == Build.VERSION_CODES.TIRAMISU) {
                        // Exactly TIRAMISU gets only READ_MEDIA_IMAGES, since partial access does
                        // not exist there.
                        f.requestPermissions(
                            arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                            f.mediaImagesRequestCode
                        )
                    } else {
                        // Each branch passes its own request code, so the permission result can be
                        // matched to the request that produced it.
                        f.requestPermissions(
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            f.storageRequestCode
                        )
                    }
                }
            }
        }
    }
}
