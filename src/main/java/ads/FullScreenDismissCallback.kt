/*
 * Resets AppOpenManager after an app-open ad ends, whether it is dismissed or fails to show. In
 * both paths appOpenAd becomes null and isShowingAd false before the dialog cleanup and the next
 * loadAd. The showing event changes nothing.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.obvovex.face.swap.monetization.AppOpenManager

/**
 * Handles cleanup when the ad is dismissed or fails to show, and loads the next ad.
 */
class FullScreenDismissCallback(
    val appOpenManager: AppOpenManager,
    val dialogHelper: AppOpenDialogHelper,
    val activity: Activity
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd = null
        appOpenManager.isShowingAd = false
        try {
            // When there is no dialog, the !! throws a NullPointerException. The generic catch
            // absorbs it, so control still reaches dismissDialog and loadAd.
            val loadingDialog = appOpenManager.loadingDialog!!
            if (loadingDialog.isShowing || appOpenManager.loadingDialog != null) {
                appOpenManager.loadingDialog!!.dismiss()
                appOpenManager.loadingDialog = null
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // If the block above succeeded, the dialog is already null and this does nothing; if
        // dismiss threw, this tries again.
        dialogHelper.dismissDialog()

        appOpenManager.loadAd(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        appOpenManager.appOpenAd = null
        appOpenManager.isShowingAd = false
        try {
            appOpenManager.loadingDialog?.dismiss()
            appOpenManager.loadingDialog = null
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        dialogHelper.dismissDialog()

        appOpenManager.loadAd(activity)
    }

    override fun onAdShowedFullScreenContent() {}
}
