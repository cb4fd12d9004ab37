package app.callbacks

import android.content.Intent
import ads.BooleanCallback
import com.obvovex.face.swap.activities.OpenTemplateCategory
import com.obvovex.face.swap.activities.swap.AddImageForSwapScreen

/**
 * After the interstitial on OpenTemplateCategory: opens the swap screen with the screen's category
 * index and the tapped template's position.
 */
class CategoryPositionCallback(
    private val position: Int,
    private val category: OpenTemplateCategory
) : BooleanCallback {
    /**
     * The shown flag is ignored, so the swap screen opens whether or not the ad appeared.
     */
    override fun onResult(shown: Boolean) {
        val intent = Intent(category, AddImageForSwapScreen::class.java)
        // selectedIndex is read when the callback fires, not when it was created.
        intent.putExtra("cat_index", category.selectedIndex)
        intent.putExtra("cat_item_position", position)
        category.startActivity(intent)
    }
}
