/*
 * Turns a tap on one of the four main-menu buttons into an analytics event. Unless that tab is
 * already showing, it also makes an interstitial request that carries a TabStateCallback with the
 * tab index. Kinds 0, 1 and 2 map to tabs 0 to 2, and every other kind maps to tab 3. The activity
 * and binding are passed to the callback unchanged.
 */
package app.filter

import android.view.View
import app.activity.AppActions
import ads.InterstitialAdManager
import databinding.MainScreenBinding
import com.obvovex.face.swap.activities.MainActivity
import com.obvovex.face.swap.R

class MainMenuClickListener(
    private val activity: MainActivity,
    private val state: MainScreenBinding,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
            when (kind) {
            0 -> {
                AppActions.logAnalyticsEvent(this.activity, "main_screen", "main_face_swap_btn_clicked")
                val currentDestination = this.activity.navController?.currentDestination
                // A null nav controller or destination still counts as a different tab, so the ad
                // request goes out; only a current destination of homeFragment skips it. For
                // example, tapping this button while on homeFragment logs the event and does
                // nothing else.
                if (currentDestination == null || currentDestination.id != R.id.homeFragment) {
                    // The shared manager is created on first use.
                    (InterstitialAdManager.instance ?: InterstitialAdManager().also { InterstitialAdManager.instance = it }).showInterstitial(
                        this.activity,
                        TabStateCallback(
                            this.activity,
                            this.state,
                            0
                        ),
                        false
                    )
                }
            }

            // Same steps as kind 0, with the enhance event, discorverFragment as the tab to match
            // and index 1.
            1 -> {
                AppActions.logAnalyticsEvent(this.activity, "main_screen", "main_face_enhance_btn_clicked")
                val currentDestination2 = this.activity.navController?.currentDestination
                if (currentDestination2 == null || currentDestination2.id != R.id.discorverFragment) {
                    (InterstitialAdManager.instance ?: InterstitialAdManager().also { InterstitialAdManager.instance = it }).showInterstitial(
                        this.activity,
                        TabStateCallback(
                            this.activity,
                            this.state,
                            1
                        ),
                        false
                    )
                }
            }

            2 -> {
                AppActions.logAnalyticsEvent(this.activity, "main_screen", "main_bg_remove_btn_clicked")
                val currentDestination3 = this.activity.navController?.currentDestination
                // Index 2 is matched against favouriteFragment, so the destination id and the
                // index must be changed together.
                if (currentDestination3 == null || currentDestination3.id != R.id.favouriteFragment) {
                    (InterstitialAdManager.instance ?: InterstitialAdManager().also { InterstitialAdManager.instance = it }).showInterstitial(
                        this.activity,
                        TabStateCallback(
                            this.activity,
                            this.state,
                            2
                        ),
                        false
                    )
                }
            }

            else -> {
                // Negative or out-of-range kinds also land here, and all of them open tab 3 after
                // checking libraryFragment.
                AppActions.logAnalyticsEvent(this.activity, "main_screen", "main_history_btn_clicked")
                val currentDestination4 = this.activity.navController?.currentDestination
                if (currentDestination4 == null || currentDestination4.id != R.id.libraryFragment) {
                    (InterstitialAdManager.instance ?: InterstitialAdManager().also { InterstitialAdManager.instance = it }).showInterstitial(
                        this.activity,
                        TabStateCallback(
                            this.activity,
                            this.state,
                            3
                        ),
                        false
                    )
                }
            }
        }


    }
}
