/*
 * Routes callbacks from the template category screen through one function object, so a single
 * class can serve as tap handler, list receiver, name handler and purchase listener. A tapped
 * position leads either to a blocking offline dialog or to an interstitial ad that carries the
 * position on in a CategoryPositionCallback. A list is posted to CategoryListAction on the main
 * thread, and a name starts a logo load through the screen's LogoViewModel. A purchase result
 * changes the screen's binding and may show a purchase dialog a single time. Every branch works on
 * the one OpenTemplateCategory passed in, using its system services, binding, view model and
 * fragment manager.
 */
package app.filter

import app.actions.CategoryListAction
import app.callbacks.CategoryPositionCallback
import ads.InterstitialAdManager
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.activity.AppActions
import app.billing.PurchaseResult
import app.logo.LogoViewModel
import app.measurement.AppPreferences
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.OpenTemplateCategory
import kotlin.jvm.internal.Ref
import java.util.regex.Pattern

/**
 * Mode 0 handles a tapped position, 1 delivers a list, 2 a tapped category name, any other mode a
 * purchase result;
 * arguments are cast to what each mode needs.
 */
class CategoryActionFunction(private val category: OpenTemplateCategory, private val mode: Int) :
    (Any?) -> Unit {
    /**
     * The casts are unchecked, so a caller that pairs a mode with the wrong argument type gets a
     * ClassCastException. For example, mode 0 given a String fails at the Number cast.
     */
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                // Any Number is accepted and toInt truncates it, so a Long 7 and a Double 7.9 both
                // become position 7.
                val position = (arg as Number).toInt()
                // A validated cellular or Wi-Fi connection counts as online
                val isConnected =
                    (category.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork != null && (category.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager)
                        .getNetworkCapabilities((category.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true && ((category.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager)
                        .getNetworkCapabilities((category.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork)
                        ?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true || (category.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager)
                        .getNetworkCapabilities((category.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork)
                        ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true)

                // When offline, the dialog is shown instead of the ad, and the tapped position is
                // not used on this path.
                if (!isConnected) {
                    // The holder is created before the button listeners and filled only after
                    // builder.create(). The confirm and cancel listeners therefore reach the
                    // dialog through it when clicked, instead of capturing a dialog that does not
                    // exist yet.
                    val dialogRef = Ref.ObjectRef<Dialog?>()
                    try {
                        val builder = AlertDialog.Builder(category)
                        val view = LayoutInflater.from(category)
                            .inflate(R.layout.ai_feature_create_account, null)
                        (view?.parent as? ViewGroup)?.removeAllViews()
                        val cancelBtn = view?.findViewById<MaterialCardView>(R.id.cancel_btn_1)
                        val confirmBtn = view?.findViewById<MaterialCardView>(R.id.confirm_btn_1)
                        confirmBtn?.setOnClickListener(
                            DialogButtonListener(
                                2,
                                category,
                                dialogRef
                            )
                        )
                        cancelBtn?.setOnClickListener(
                            DialogDismissClickListener(
                                1,
                                dialogRef
                            )
                        )
                        builder.setView(view)
                        dialogRef.element = builder.create()
                        // Back presses and outside touches cannot dismiss it, so closing it is
                        // left to the two button listeners.
                        dialogRef.element!!.setCancelable(false)
                        dialogRef.element!!.setCanceledOnTouchOutside(false)
                        // Clearing the window background leaves only the inflated layout's own
                        // shape visible around the cards.
                        if (dialogRef.element!!.window != null) dialogRef.element!!.window?.setBackgroundDrawable(
                            ColorDrawable(android.graphics.Color.TRANSPARENT)
                        )
                        dialogRef.element!!.show()
                    } catch (e: Exception) {
                    }
                } else {
                    // Creates the shared ad manager on first use; later taps reuse the same static
                    // instance.
                    if (InterstitialAdManager.instance == null) InterstitialAdManager.instance =
                        InterstitialAdManager()
                    // The tapped position reaches the rest of the flow only through
                    // CategoryPositionCallback, which is handed to the ad manager together with
                    // the screen.
                    InterstitialAdManager.instance?.showInterstitial(
                        category,
                        CategoryPositionCallback(
                            position,
                            category
                        ),
                        false
                    )
                }
            }

            // runOnUiThread posts CategoryListAction to the main thread, so a list delivered from
            // any thread is applied there. Only the ArrayList type is checked, not the type of its
            // elements.
            1 -> category.runOnUiThread(
                CategoryListAction(
                    13,
                    arg as ArrayList<*>,
                    category
                )
            )

            2 -> {
                val name = arg as String
                // The callback keeps the name so the loaded logos are matched back to this category.
                (category.viewModel.value as LogoViewModel).loadLogos(CategoryListCallback(category, name))
            }

            else -> {
                val message = (arg as PurchaseResult).message
                // matches() requires the whole message to match, and the pattern contains no
                // special characters. Only a message exactly equal to this text counts, so a
                // message with a trailing period leaves the screen unchanged.
                if (Pattern.compile("Successfully Purchased").matcher(message).matches()) {
                    AppActions.hide(category.binding.premiumButton)
                    AppActions.hide(category.binding.nativeAdLayout.root)
                    category.binding.purchasedAnimation.visibility = View.VISIBLE
                    // The dialog needs a non-null sharedState and a false AppPreferences flag. On
                    // the first successful purchase the flag is false, so the dialog is shown and
                    // the flag is then set.
                    if (category.sharedState != null && !AppPreferences.isPurchaseDialogShown()) {
                        category.purchaseDialog.value.show(
                            category.supportFragmentManager,
                            category.purchaseDialog.value.tag
                        )
                        // Because the flag is set right after show, a later successful purchase
                        // finds it true and skips the dialog.
                        if (category.sharedState != null) AppPreferences.setPurchaseDialogShown(true)
                    }
                }
            }
        }
    }
}
