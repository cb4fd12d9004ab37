/*
 * Holds the callback bodies for the favourites screen, chosen by caseIndex. Case 0 receives the
 * favourites list and shows either the recycler or the empty layout. Case 1 receives an item
 * position and opens the swap screen for it. Any other case receives a purchase result and
 * switches the screen to its purchased state. The argument is cast without a check, so each
 * instance must be given only the type its case expects; any other type throws ClassCastException.
 */
package app.filter

import android.content.Intent
import android.view.View
import app.activity.AppActions
import app.billing.PurchaseResult
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.FavouriteSwapTemplates
import com.obvovex.face.swap.activities.swap.AddImageForSwapScreen
import java.util.regex.Pattern

class FavouriteScreenCallbacks(
    private val templates: FavouriteSwapTemplates,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?): Unit = when (caseIndex) {
        0 -> {
            val list = it as List<*>
            if (list.isNotEmpty()) {
                templates.binding.run {
                    emptyLayout.visibility = View.GONE
                    favouritesRecycler.visibility = View.VISIBLE
                }
                // The visibility switch above runs even when adapter is null; in that case the
                // list is not copied anywhere.
                templates.adapter?.run {
                    @Suppress("UNCHECKED_CAST")
                    (imgDataList as ArrayList<Any?>).run {
                        clear()
                        addAll(list)
                    }
                    notifyDataSetChanged()
                }

            } else {
                templates.binding.run {
                    emptyLayout.visibility = View.VISIBLE
                    favouritesRecycler.visibility = View.GONE
                }
            }
            Unit
        }
        1 -> {
            val itemPos = it as Int
            // The new screen's extras carry the tapped position under "cat_item_position" together
            // with isFromFavourite set to true.
            Intent(
                templates,
                AddImageForSwapScreen::class.java
            ).apply {
                putExtra("isFromFavourite", true)
                putExtra("cat_item_position", itemPos)
                templates.startActivity(this)
            }
            Unit
        }
        else -> {
            val purchase = it as PurchaseResult
            val statusCheck =
                Pattern.compile("Successfully Purchased").matcher(purchase.message).matches()
            if (statusCheck) {
                AppActions.hide(templates.binding.premiumAnimation)
                AppActions.hide(templates.binding.nativeAdLayout.root)
                templates.binding.purchasedAnimation.visibility = View.VISIBLE

                // After the dialog is shown the flag is stored, and this check skips the dialog on
                // later successful purchases while isPurchaseDialogShown reads true.
                if (templates.sharedState != null && !AppPreferences.isPurchaseDialogShown()) {
                    templates.purchaseDialog.value.show(
                        templates.supportFragmentManager,
                        templates.purchaseDialog.value.tag
                    )
                    if (templates.sharedState != null) {
                        AppPreferences.setPurchaseDialogShown(true)
                    }
                }
            }
            Unit
        }
    }
}
