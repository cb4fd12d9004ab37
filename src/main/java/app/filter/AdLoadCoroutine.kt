/*
 * Waits three seconds, creates the shared InterstitialAdManager on first use, then asks it to show
 * an interstitial over the welcome screen.
 */
package app.filter

import app.holder.TaggedHolder
import ads.InterstitialAdManager
import com.obvovex.face.swap.activities.AiWelcomeScreen
import kotlinx.coroutines.delay

suspend fun AdLoadCoroutine(screen: AiWelcomeScreen) {
    delay(3000L)

    if (InterstitialAdManager.instance == null) {
        InterstitialAdManager.instance = InterstitialAdManager()
    }
    val instance = InterstitialAdManager.instance
    instance!!.showInterstitial(screen, TaggedHolder(19, screen), false)
}
