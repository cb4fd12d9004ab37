/*
 * Handles the onboarding screen's next and done buttons. Mode 0 logs the tap and advances the
 * pager. Any other mode logs the tap and shows an interstitial, passing OnboardingDoneAction to
 * the ad manager.
 */
package app.filter

import ads.InterstitialAdManager
import app.activity.AppActions
import app.measurement.AppPreferences
import android.view.View
import com.obvovex.face.swap.activities.OnboardingScreen
import app.dispatch.OnboardingDoneAction

class OnboardingClickListener(private val screen: OnboardingScreen, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                AppActions.logAnalyticsEvent(screen, "onboarding_screen", "onboarding_next_btn_clicked")
                // The pager advances only while the current page is below 5, so index 5 is the
                // last page reached this way. A tap there only logs the event.
                if (screen.binding.viewPager.currentItem < 5) {
                    val page = (screen.binding.viewPager.currentItem + 1)
                    screen.binding.viewPager.setCurrentItem(page)
                }
            }

            else -> {
                AppActions.logAnalyticsEvent(screen, "onboarding_screen", "onboarding_done_btn_clicked")
                if (InterstitialAdManager.instance == null) InterstitialAdManager.instance =
                    InterstitialAdManager()
                // Premium state is checked only when sharedState is non-null; otherwise
                // bypassCounter is false.
                InterstitialAdManager.instance?.showInterstitial(
                    screen,
                    OnboardingDoneAction(21, screen),
                    bypassCounter = if (screen.sharedState != null) AppPreferences.isPremium() else false
                )
            }
        }
    }
}
