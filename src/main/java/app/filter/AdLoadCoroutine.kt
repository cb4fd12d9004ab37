package app.filter

import app.holder.TaggedHolder
import ads.InterstitialAdManager
import com.obvovex.face.swap.activities.AiWelcomeScreen
import kotlinx.coroutines.delay

suspend fun AdLoadCoroutine(screen: AiWelcomeScreen) {
    delay(3000L)

    if (InterstitialAdManager.getInstance() == null) {
        InterstitialAdManager.setInstance(InterstitialAdManager())
    }
    val instance = InterstitialAdManager.getInstance()
    instance!!.showInterstitial(screen, TaggedHolder(19, screen), false)
}
