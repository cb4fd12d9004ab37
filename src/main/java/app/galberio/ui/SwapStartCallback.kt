package app.galberio.ui

import android.content.Intent
import android.widget.Toast
import ads.BooleanCallback
import ads.InterstitialAdManager
import app.activity.AppActions
import app.favourites.ImageUrls
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.swap.AddImageForSwapScreen
import com.obvovex.face.swap.activities.swap.GeneratePhotoSwapScreen
import com.obvovex.face.swap.models.Category
import databinding.AddImageBinding2

/**
 * Starts the swap with the template the pager shows, once its list is at hand: kinds 0 and 1 get
 * the favourites (ImageUrls), kinds 2 and 3 the catalogue (Category). Kinds 0 and 2 are premium
 * users and start at once; 1 and 3 pass the interstitial first.
 */
class SwapStartCallback(
    private val binding: AddImageBinding2,
    private val screen: AddImageForSwapScreen,
    private val kind: Int
) : (Any?) -> Unit {

    constructor(screen: AddImageForSwapScreen, binding: AddImageBinding2, kind: Int) : this(binding, screen, kind)

    override fun invoke(list: Any?) {
        val items = list as List<*>
        val page = binding.templatePager.currentItem
        val path = when (kind) {
            0, 1 -> (items[page] as ImageUrls).img_url
            else -> (items[screen.catIndex] as Category).templates[page].img_url
        }
        // The catalogue callback may arrive on an IO thread; the ad and the next screen need the UI thread.
        screen.runOnUiThread {
            val image = screen.selectedImageUri
            if (image == null) {
                Toast.makeText(screen, screen.getString(R.string.swap_add_face_first), Toast.LENGTH_SHORT).show()
                return@runOnUiThread
            }
            val start = Intent(screen, GeneratePhotoSwapScreen::class.java)
                .putExtra(GeneratePhotoSwapScreen.EXTRA_TEMPLATE_URL, SwapTemplateAdapter.templateUrl(path))
                .putExtra(GeneratePhotoSwapScreen.EXTRA_IMAGE, image.toString())
            AppActions.logAnalyticsEvent(screen, "face_swap_screen", "face_swap_generate_btn_clicked")
            if (kind == 0 || kind == 2) {
                screen.startActivity(start)
            } else {
                if (InterstitialAdManager.instance == null) {
                    InterstitialAdManager.instance = InterstitialAdManager()
                }
                InterstitialAdManager.instance!!.showInterstitial(screen, BooleanCallback {
                    screen.startActivity(start)
                }, false)
            }
        }
    }
}
