/*
 * Handles one callback value for the gallery photo screen, with kind deciding how v is read: as a
 * PurchaseResult, as a file path string, or otherwise as a MediaFolder. The purchase branch hides
 * the native ad and shows the purchase dialog once. The path branch hands the image to UCrop. The
 * folder branch retitles the screen and refills the photo grid through photoAdapter's
 * AsyncListDiffer. MediaLoader installs kind 2 as the folder list's items callback, and
 * DialogButtonListener kind 6 calls it with the tapped folder.
 */
package app.filter

import androidx.recyclerview.widget.AsyncListDiffer
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import app.billing.PurchaseResult
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.GalleryPhotosScreen
import com.obvovex.face.swap.models.MediaFile
import com.obvovex.face.swap.models.MediaFolder
import com.obvovex.face.swap.R
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.UUID
import java.util.regex.Pattern

class GalleryEventHandler(private val screen: GalleryPhotosScreen, private val kind: Int) : (Any) -> Unit {
    override fun invoke(v: Any) {
        when(kind){
            0 -> {
                // matches() needs the whole message to equal this text, so a message with any
                // extra characters leaves the ad and the dialog as they are.
                val matcher = Pattern.compile("Successfully Purchased").matcher((v as PurchaseResult).message)
                if (matcher.matches()) {
                    screen.binding.nativeAdLayout.root.visibility = View.GONE
                    // The stored flag limits the dialog to one showing for as long as the
                    // preference stays true.
                    if (!AppPreferences.isPurchaseDialogShown()) {
                        screen.purchaseDialog.value.show(
                            screen.supportFragmentManager,
                            screen.purchaseDialog.value.tag
                        )
                        AppPreferences.setPurchaseDialogShown(true)
                    }
                }
            }
            1 -> {
                val uri = Uri.fromFile(File(v as String))
                // A random name gives each crop its own cache file, so earlier results are not
                // overwritten.
                val destinationFileName = "croppedImage_" + UUID.randomUUID().toString() + ".jpg"
                val uri2 = Uri.fromFile(File(screen.cacheDir, destinationFileName))
                val options = UCrop.Options()
                options.setToolbarColor(screen.getColor(R.color.swap_crop_bar))
                options.setStatusBarColor(screen.getColor(R.color.swap_crop_bar))
                options.setToolbarWidgetColor(screen.getColor(R.color.com_facebook_blue))
                options.setActiveWidgetColor(
                    screen.getColor(
                        R.color.com_facebook_blue
                    )
                )
                options.setToolbarTitle("Crop Image")
                options.setCropFrameColor(screen.getColor(R.color.com_facebook_blue))
                options.setCropGridColor(screen.getColor(R.color.com_facebook_blue))
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
                options.setCompressionQuality(100)
                options.setFreeStyleCropEnabled(true)
                // The crop screen is launched for a result from screen, so the cropped JPEG at
                // uri2 comes back through the screen's result handling, not through this handler.
                UCrop.of(uri, uri2).withOptions(options).start(screen)
            }
            else -> {
                val itemModel = v as MediaFolder
                if (itemModel.folderName == null) {
                    screen.binding.titleText.text = screen.getString(R.string.swap_folder_unnamed)
                } else {
                    screen.binding.titleText.text = itemModel.folderName
                }
                // A new ArrayList is submitted because AsyncListDiffer ignores a list instance it
                // already holds.
                screen.photoAdapter.let {
                    (it.payload as AsyncListDiffer<MediaFile>).submitList(
                        ArrayList(itemModel.mediaFiles)
                    )
                }
                screen.binding.albumLayout.visibility = View.GONE
            }
        }

    }
}
