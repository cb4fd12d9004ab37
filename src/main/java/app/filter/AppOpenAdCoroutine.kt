package app.filter

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.AiWelcomeScreen
import ads.AdCallbackDispatcher
import ads.AppOpenAdCallback
import ads.SplashDialog
import app.measurement.AppPreferences
import kotlinx.coroutines.delay

suspend fun AppOpenAdCoroutine(screen: AiWelcomeScreen) {
    delay(3000L)
    val splashDialog = SplashDialog()
    // A null sharedState gives null rather than false, so the ad path below is still taken.
    val isPremium = if (screen.sharedState != null) AppPreferences.isPremium() else null
    // Mode 0 opens the next screen only when the load reports false; mode 1 opens it on any
    // result.
    val onAdResult = WelcomeAdCallback(screen, 0)
    val onAdFailed = WelcomeAdCallback(screen, 1)
    // The app-open ad is only loaded for users that are not premium; premium users go straight on.
    if (isPremium != true) {
        // On dismissal (true) or a failed show (false) the splash dialog closes and the route goes on.
        val mediationCallback = AdCallbackDispatcher { closed ->
            splashDialog.dialog?.dismiss()
            onAdFailed(closed)
        }
        val loadCallback = AppOpenAdCallback(mediationCallback, onAdResult, screen, splashDialog)
        // Closes any dialog still open, so show() below never stacks a second one.
        try {
            val dialog = splashDialog.dialog
            if (dialog != null) {
                dialog.dismiss()
                splashDialog.dialog = null
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            splashDialog.show(screen)
            val builder = AdRequest.Builder()
            val adRequest = builder.build()
            // The ad unit id comes from a string resource.
            AppOpenAd.load(screen, screen.getString(R.string.app_open), adRequest, loadCallback)
        } catch (ignored: Exception) {
        }
    } else {
        screen.openNextScreen()
    }
}
