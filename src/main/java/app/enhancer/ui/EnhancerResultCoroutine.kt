/*
 * Records an analytics event and logs the result URI, then passes the URI to
 * AppActions.runStartupTasks along with an OnboardingDoneAction of kind 28 bound to this enhancer
 * screen; the capitalized wrapper only forwards its arguments.
 */
package app.enhancer.ui

import android.util.Log
import app.activity.AppActions
import app.dispatch.OnboardingDoneAction
import com.obvovex.face.swap.activities.enhancer.GenerateImageEnhancer

internal suspend fun enhancerResultCoroutine(enhancer: GenerateImageEnhancer, resultUri: String) {
    AppActions.logAnalyticsEvent(
        enhancer,
        "processing_bg_removal",
        "processing_enhancer_done_moving_fwd"
    )
    Log.e("imgurl", resultUri)
    // The enhancer is captured in the action so the later download-and-save step can reach the
    // same screen instance.
    AppActions.runStartupTasks(resultUri, OnboardingDoneAction(28, enhancer))
}

/** Called as `EnhancerResultCoroutine(host, url)` from ProcessingResultObserver. */
internal suspend fun EnhancerResultCoroutine(enhancer: GenerateImageEnhancer, resultUri: String) =
    enhancerResultCoroutine(enhancer, resultUri)
