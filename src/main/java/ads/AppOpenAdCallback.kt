/*
 * Handles the result of an app-open ad load during the splash flow. On success it attaches the
 * given full-screen listener, reports true to the caller, then shows the ad over the activity. On
 * failure it dismisses and clears the splash dialog if one is up, prints and ignores any exception
 * from that, and reports false.
 */
package ads

import android.app.Activity
import android.util.Log
import app.filter.WelcomeAdCallback
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdCallback(
    val adListener: FullScreenContentCallback,
    val resultCallback: WelcomeAdCallback,
    val activity: Activity,
    val splashDialog: SplashDialog,
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(openAppAd: AppOpenAd) {
        super.onAdLoaded(openAppAd)
        Log.d("splashOpenAd", "onAppOpenAdSplashLoaded")

        // The listener is set before show() so it receives the events of this showing.
        openAppAd.fullScreenContentCallback = adListener
        resultCallback(true)
        openAppAd.show(activity)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        try {
            splashDialog.dialog?.let {
                it.dismiss()
                // Clearing the field makes any later dismissal attempt skip the already dismissed
                // dialog.
                splashDialog.dialog = null
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d("splashOpenAd", "onAppOpenAdSplashLoaded")
        resultCallback(false)
    }
}
