/*
 * Dispatches app callbacks by switchId. Four purchase branches update a screen's premium views and
 * may show a purchase dialog, two close premium screens on success, and one opens the camera or
 * the photo gallery for FacePelmeRaBackgroundFragment. Every remaining value refreshes
 * FaceEnhancerFragment's result list. A purchase result counts as success only when its message
 * exactly matches the success phrase. State carried between calls sits outside the class: the
 * purchase-dialog flag in AppPreferences, the camera URI stored on the fragment, and the adapter's
 * item list.
 */
package app.callbacks

import app.fragments.ListFragment
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.activity.AppActions
import app.billing.PurchaseResult
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.GalleryPhotosScreen
import com.obvovex.face.swap.activities.MainActivity
import com.obvovex.face.swap.activities.SavedImagePreview
import com.obvovex.face.swap.activities.pelmera.BackgroundApiRemovalScreen
import com.obvovex.face.swap.activities.enhancer.AddImageForEnhancerScreen
import com.obvovex.face.swap.billing.PremiumScreen
import com.obvovex.face.swap.billing.SecondPremiumScreen
import com.obvovex.face.swap.navigfragments.FacePelmeRaBackgroundFragment
import com.obvovex.face.swap.navigfragments.FaceEnhancerFragment
import java.io.File
import java.util.regex.Pattern

/**
 * One Kotlin function type shared by many app callbacks; switchId picks the branch and capturedValue
 * is the object that branch casts and acts on. A mismatched pair fails with ClassCastException at
 * invoke time, not at construction.
 */
class MultiLambda(
    val switchId: Int,
    val capturedValue: Any?
) : (Any?) -> Any? {
    /**
     * Every branch ends by returning Unit.
     */
    override fun invoke(p1: Any?): Any? {
        // Values 0, 1, 2, 3, 6 and 11 have no case here and go to the else branch, so they need a
        // List argument and a FaceEnhancerFragment.
        when (switchId) {
            4 -> {
                // A new Pattern is compiled on each call. matches() requires the entire message to
                // be the phrase, so "Successfully Purchased" succeeds while "Successfully
                // Purchased: monthly" does not.
                val pattern = Pattern.compile("Successfully Purchased")
                if (pattern.matcher((p1 as PurchaseResult).message).matches()) {
                    val mainActivity = (capturedValue as MainActivity)
                    // The button and banner are hidden and the badge shown on each matching
                    // result, whether or not the dialog appears.
                    mainActivity.binding.premiumButton.setVisibility(View.GONE)
                    mainActivity.binding.bannerContainer.setVisibility(View.GONE)
                    mainActivity.binding.premiumBadge.setVisibility(View.VISIBLE)
                    // The dialog shows only while sharedState is non-null and AppPreferences
                    // reports it not yet shown. Setting the flag afterwards stops later successes
                    // from showing it again.
                    if (mainActivity.sharedState != null && !AppPreferences.isPurchaseDialogShown()) {
                        // purchaseDialog is read through value and cast to ListFragment. Any other
                        // type throws ClassCastException before the sheet is shown, and show uses
                        // the sheet's own tag.
                        val purchaseSheet = mainActivity.purchaseDialog.value as ListFragment
                        purchaseSheet.show(
                            mainActivity.supportFragmentManager,
                            purchaseSheet.tag
                        )
                        // The preferences holder is checked a second time before the flag is written.
                        if (mainActivity.sharedState != null) {
                            AppPreferences.setPurchaseDialogShown(true)
                        }
                    }
                }
            }

            // Repeats branch 4 for SavedImagePreview, with different binding names (btnPremium,
            // premiumView). Here the screen's purchaseDialog is used directly, without a value
            // lookup.
            5 -> {
                val pattern2 = Pattern.compile("Successfully Purchased")
                if (pattern2.matcher((p1 as PurchaseResult).message).matches()) {
                    val savedImagePreview = (capturedValue as SavedImagePreview)
                    savedImagePreview.binding.adContainer.setVisibility(View.GONE)
                    savedImagePreview.binding.btnPremium.setVisibility(View.GONE)
                    savedImagePreview.binding.premiumView.setVisibility(View.VISIBLE)
                    // The null check and the stored flag gate the dialog exactly as in branch 4.
                    if (savedImagePreview.sharedState != null && !AppPreferences.isPurchaseDialogShown()) {
                        savedImagePreview.purchaseDialog.show(
                            savedImagePreview.supportFragmentManager,
                            savedImagePreview.purchaseDialog.tag
                        )
                        if (savedImagePreview.sharedState != null) {
                            AppPreferences.setPurchaseDialogShown(true)
                        }
                    }
                }
            }

            7 -> {
                val pattern3 = Pattern.compile("Successfully Purchased")
                if (pattern3.matcher((p1 as PurchaseResult).message).matches()) {
                    val backgroundApiRemovalScreen = (capturedValue as BackgroundApiRemovalScreen)
                    // Branch 7 sends btnPremium and adContainer to AppActions.hide, shows
                    // premiumView and sets quotaText to GONE, then follows the same dialog rule.
                    AppActions.hide(backgroundApiRemovalScreen.binding.btnPremium)
                    AppActions.hide(backgroundApiRemovalScreen.binding.adContainer)
                    backgroundApiRemovalScreen.binding.premiumView.setVisibility(View.VISIBLE)
                    backgroundApiRemovalScreen.binding.quotaText.setVisibility(View.GONE)
                    if (backgroundApiRemovalScreen.sharedState != null && !AppPreferences.isPurchaseDialogShown()) {
                        backgroundApiRemovalScreen.purchaseDialog.show(
                            backgroundApiRemovalScreen.supportFragmentManager,
                            backgroundApiRemovalScreen.purchaseDialog.tag
                        )
                        if (backgroundApiRemovalScreen.sharedState != null) {
                            AppPreferences.setPurchaseDialogShown(true)
                        }
                    }
                }
            }

            8 -> {
                val pattern4 = Pattern.compile("Successfully Purchased")
                if (pattern4.matcher((p1 as PurchaseResult).message).matches()) {
                    val addImageForEnhancerScreen = (capturedValue as AddImageForEnhancerScreen)
                    // Branch 8 sends remadPremium and adsContainer to AppActions.hide, shows
                    // premiumMessage and sets adsFrameLayout to GONE.
                    AppActions.hide(addImageForEnhancerScreen.binding.remadPremium)
                    AppActions.hide(addImageForEnhancerScreen.binding.adsContainer)
                    addImageForEnhancerScreen.binding.premiumMessage.setVisibility(View.VISIBLE)
                    addImageForEnhancerScreen.binding.adsFrameLayout.setVisibility(View.GONE)
                    if (addImageForEnhancerScreen.sharedState != null && !AppPreferences.isPurchaseDialogShown()) {
                        addImageForEnhancerScreen.purchaseDialog.show(
                            addImageForEnhancerScreen.supportFragmentManager,
                            addImageForEnhancerScreen.purchaseDialog.tag
                        )
                        if (addImageForEnhancerScreen.sharedState != null) {
                            AppPreferences.setPurchaseDialogShown(true)
                        }
                    }
                }
            }

            9 -> {
                val pattern5 = Pattern.compile("Successfully Purchased")
                // On an exact success message the PremiumScreen finishes; any other message keeps
                // it open.
                if (pattern5.matcher((p1 as PurchaseResult).message).matches()) {
                    (capturedValue as PremiumScreen).finish()
                }
            }

            10 -> {
                val pattern6 = Pattern.compile("Successfully Purchased")
                // Same rule for SecondPremiumScreen.
                if (pattern6.matcher((p1 as PurchaseResult).message).matches()) {
                    (capturedValue as SecondPremiumScreen).finish()
                }
            }

            12 -> {
                // A true argument takes the camera path. False takes the gallery path, whose steps
                // depend on the SDK level and on which read permissions are granted.
                if (p1 as Boolean) {
                    val facePelmeRaBackgroundFragment =
                        (capturedValue as FacePelmeRaBackgroundFragment)
                    // Photos go in an ai_face_swap folder under the activity's filesDir, which
                    // mkdirs creates, with any missing parents, on first use.
                    val imageFolder = File(
                        facePelmeRaBackgroundFragment.requireActivity().filesDir,
                        "ai_face_swap"
                    )
                    if (!imageFolder.exists()) {
                        imageFolder.mkdirs()
                    }
                    // createTempFile inserts random digits between prefix and suffix, giving names
                    // like JPEG_<millis>_<digits>.jpg. Two captures in the same millisecond
                    // therefore still get distinct files. The file becomes a FileProvider content
                    // URI kept in the fragment's uri field.
                    File.createTempFile(
                        "JPEG_${System.currentTimeMillis()}_",
                        ".jpg",
                        imageFolder
                    )?.let { image ->
                        facePelmeRaBackgroundFragment.uri = FileProvider.getUriForFile(
                            facePelmeRaBackgroundFragment.requireActivity(),
                            "com.obvovex.face.swap.provider",
                            image
                        )
                        // The output extra points the camera at the provider URI, and the flag
                        // grants write access to that URI.
                        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                            putExtra(MediaStore.EXTRA_OUTPUT, facePelmeRaBackgroundFragment.uri)
                            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                            // The launch happens only after uri is assigned, so the fragment field
                            // already names the capture target when the camera starts.
                            facePelmeRaBackgroundFragment.cameraLauncher.launch(this)
                        }
                    }

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33+, full media access
                    // is tried first, then partial photo selection on 34+, then legacy storage.
                    if (ContextCompat.checkSelfPermission(
                            (capturedValue as FacePelmeRaBackgroundFragment).requireActivity(),
                            Manifest.permission.READ_MEDIA_IMAGES
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // With READ_MEDIA_IMAGES granted, galleryLauncher opens
                        // GalleryPhotosScreen through an explicit intent. The next two granted
                        // cases launch the identical intent.
                        val intentFacePelmeRaBackgroundFragment =
                            (capturedValue as FacePelmeRaBackgroundFragment)
                        (capturedValue as FacePelmeRaBackgroundFragment).galleryLauncher.launch(
                            Intent(
                                intentFacePelmeRaBackgroundFragment.requireActivity(),
                                GalleryPhotosScreen::class.java
                            )
                        )
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && ContextCompat.checkSelfPermission(
                            (capturedValue as FacePelmeRaBackgroundFragment).requireActivity(),
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // Reached on API 34+ when READ_MEDIA_IMAGES is missing but
                        // READ_MEDIA_VISUAL_USER_SELECTED is granted; the gallery opens the same
                        // way.
                        val intentFacePelmeRaBackgroundFragment2 =
                            (capturedValue as FacePelmeRaBackgroundFragment)
                        (capturedValue as FacePelmeRaBackgroundFragment).galleryLauncher.launch(
                            Intent(
                                intentFacePelmeRaBackgroundFragment2.requireActivity(),
                                GalleryPhotosScreen::class.java
                            )
                        )
                    } else if (ContextCompat.checkSelfPermission(
                            (capturedValue as FacePelmeRaBackgroundFragment).requireActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // On API 33+ a granted READ_EXTERNAL_STORAGE is the last check before
                        // falling through to a permission request.
                        val intentFacePelmeRaBackgroundFragment3 =
                            (capturedValue as FacePelmeRaBackgroundFragment)
                        (capturedValue as FacePelmeRaBackgroundFragment).galleryLauncher.launch(
                            Intent(
                                intentFacePelmeRaBackgroundFragment3.requireActivity(),
                                GalleryPhotosScreen::class.java
                            )
                        )
                    } else {
                        // With no read permission granted on API 34+, images, video and the
                        // user-selected permission are requested together under
                        // partialMediaRequestCode. The result comes back under that code in the
                        // fragment's permission callback.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            (capturedValue as FacePelmeRaBackgroundFragment).requestPermissions(
                                arrayOf(
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                                ),
                                (capturedValue as FacePelmeRaBackgroundFragment).partialMediaRequestCode
                            )
                        } else {
                            // On API 33 only READ_MEDIA_IMAGES is requested, under
                            // mediaImagesRequestCode, which keeps its result apart from the other
                            // two codes.
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                                (capturedValue as FacePelmeRaBackgroundFragment).requestPermissions(
                                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                                    (capturedValue as FacePelmeRaBackgroundFragment).mediaImagesRequestCode
                                )
                            } else {
                                (capturedValue as FacePelmeRaBackgroundFragment).requestPermissions(
                                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                                    (capturedValue as FacePelmeRaBackgroundFragment).storageRequestCode
                                )
                            }
                        }
                    }
                } else if (ContextCompat.checkSelfPermission(
                        (capturedValue as FacePelmeRaBackgroundFragment).requireActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Below API 33 only READ_EXTERNAL_STORAGE decides: when it is granted the
                    // gallery opens, otherwise it is requested with storageRequestCode.
                    val intentFacePelmeRaBackgroundFragment4 =
                        (capturedValue as FacePelmeRaBackgroundFragment)
                    (capturedValue as FacePelmeRaBackgroundFragment).galleryLauncher.launch(
                        Intent(
                            intentFacePelmeRaBackgroundFragment4.requireActivity(),
                            GalleryPhotosScreen::class.java
                        )
                    )
                } else {
                    (capturedValue as FacePelmeRaBackgroundFragment).requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        (capturedValue as FacePelmeRaBackgroundFragment).storageRequestCode
                    )
                }
            }

            else -> {
                // The list replaces the adapter's items wholesale: clear, then addAll, then
                // notifyDataSetChanged rebinds every row. With a null galleryAdapter those steps
                // are skipped, but the visibility switch still runs. Items that are not an
                // ArrayList throw ClassCastException.
                val list = p1 as List<*>
                // An empty list shows emptyLayout and hides recycler; otherwise the reverse, so a
                // list of three results makes recycler visible and emptyLayout gone.
                if (list.isEmpty()) {
                    (capturedValue as FaceEnhancerFragment).faceEnhancerBinding.emptyLayout.setVisibility(View.VISIBLE)
                    (capturedValue as FaceEnhancerFragment).faceEnhancerBinding.recycler.setVisibility(View.GONE)
                } else {
                    (capturedValue as FaceEnhancerFragment).faceEnhancerBinding.emptyLayout.setVisibility(View.GONE)
                    (capturedValue as FaceEnhancerFragment).faceEnhancerBinding.recycler.setVisibility(View.VISIBLE)
                }
                ((capturedValue as FaceEnhancerFragment).galleryAdapter?.items as ArrayList<Any?>?)?.clear()
                ((capturedValue as FaceEnhancerFragment).galleryAdapter?.items as ArrayList<Any?>?)?.addAll(list)
                (capturedValue as FaceEnhancerFragment).galleryAdapter?.notifyDataSetChanged()
            }
        }
        return Unit
    }
}
