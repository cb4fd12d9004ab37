/*
 * Loads and shows an app-open ad when the process returns to the foreground. The constructor
 * registers this object for activity callbacks, which keep currentActivity current, and for
 * process lifecycle events, which call onMoveToForeground. That method may put up a full-screen
 * loader dialog, then calls showAdIfAvailable after a delay. showAdIfAvailable either shows the
 * cached ad or, when none is usable, starts loadAd. The load flags, the cached ad with its
 * loadTime, and the request count are public fields, and the load listener and dismiss callback
 * both receive this instance.
 */
package com.obvovex.face.swap.monetization

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.measurement.AppPreferences
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.obvovex.face.swap.AiSwapApplication
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.AiWelcomeScreen
import ads.AppOpenDialogHelper
import ads.AppOpenLoadListener
import ads.FullScreenDismissCallback
import ads.InterstitialAdManager
import java.util.Date

class AppOpenManager(baseAppContext: AiSwapApplication) : Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
    @JvmField
    var currentActivity: Activity? = null
    @JvmField
    var appOpenAd: AppOpenAd? = null
    @JvmField
    var isLoadingAd = false
    @JvmField
    var isShowingAd = false
    /**
     * Counts load requests made; loadAd stops requesting once this reaches total_appopen_ad, which
     * defaults to 30.
     */
    @JvmField
    var adRequestCount = 0
    @JvmField
    var loadingDialog: Dialog? = null
    /**
     * Compared with Date().time in isAdAvailable; while it is 0, any cached ad counts as expired.
     */
    @JvmField
    var loadTime: Long = 0
    @JvmField
    val config: AppPreferences

    init {
        config = AppPreferences.getInstance(baseAppContext)
        baseAppContext.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    // A loaded ad is treated as usable for four hours.
    fun isAdAvailable(): Boolean {
        // 4 * 3600_000 is 14,400,000 ms, which fits in an Int before being widened to compare with
        // the Long difference.
        return appOpenAd != null && (Date().time - loadTime) < 4 * 3600_000
    }

    fun loadAd(context: Context) {
        // Returns early when a request is already in flight or a fresh ad is cached, so repeated
        // calls do not start a second request.
        if (isLoadingAd || isAdAvailable()) return
        if (!config.getBoolean("open_app_enable", true)) return
        // With the default limit of 30, the 31st call finds adRequestCount at 30 and returns.
        if (adRequestCount >= config.getInt("total_appopen_ad", 30)) return
        // Both are updated before the asynchronous load, so a call arriving before the listener
        // responds sees the request as in flight and counted.
        isLoadingAd = true
        adRequestCount++
        val request = AdManagerAdRequest.Builder().build()
        AppOpenAd.load(
            context,
            context.resources.getString(R.string.app_open),
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            AppOpenLoadListener(this)
        )
    }

    fun showAdIfAvailable(activity: Activity) {
        if (AppPreferences.isPremium()) return
        if (InterstitialAdManager.state != 0) return
        if (activity is AiWelcomeScreen) return
        if (!config.getBoolean("open_app_enable", true)) return
        val popupManager = AppOpenDialogHelper(this)
        if (!isShowingAd) {
            if (AppPreferences.isPremium() || InterstitialAdManager.state == 1) return
            // Without a usable ad, the loader is dismissed through the helper and a load starts,
            // so a later foreground event can show the ad.
            if (!isAdAvailable()) {
                popupManager.dismissDialog()
                loadAd(activity)
                return
            }
            // The dismiss callback is attached before show so it gets the ad's full-screen events.
            // isShowingAd is set first so activities started while the ad is up are not stored as
            // currentActivity.
            appOpenAd!!.fullScreenContentCallback =
                FullScreenDismissCallback(this, popupManager, activity)
            isShowingAd = true
            appOpenAd!!.show(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) {
        // While an ad is showing, started activities are ignored, so currentActivity stays the one
        // the ad was shown over.
        if (!isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        if (AppPreferences.isPremium()) return
        if (InterstitialAdManager.state != 0) return
        if (currentActivity is AiWelcomeScreen) return
        if (!config.getBoolean("open_app_enable", true)) return
        try {
            // The loader is created only when an ad is ready and no dialog is held; either way,
            // the delayed show still runs and may start a load.
            if (isAdAvailable() && loadingDialog == null) {
                showLoadingDialog(currentActivity!!)
            }
            // Waits one second so the loader is visible before the ad is shown.
            Handler().postDelayed({ showAdIfAvailable(currentActivity!!) }, 1000L)
        } catch (e: Exception) {
            // If anything above throws, the loader is dismissed and cleared, and the ad is tried
            // at once without the delay.
            try {
                if (loadingDialog != null) {
                    loadingDialog!!.dismiss()
                    loadingDialog = null
                }
            } catch (e2: IllegalArgumentException) {
                e2.printStackTrace()
            }
            catch (e3: Exception) {
                e3.printStackTrace()
            }
            showAdIfAvailable(currentActivity!!)
        }
    }

    fun showLoadingDialog(activity: Activity) {
        // Each call replaces loadingDialog; the one caller here checks that it is null first.
        loadingDialog = Dialog(activity)
        try {
            // Window setup failures are swallowed so the dialog can still show with default
            // styling.
            loadingDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        } catch (_: Exception) {
        }
        loadingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog!!.setContentView(R.layout.open_app_loader)
        try {
            // MATCH_PARENT both ways, so the loader fills the screen.
            loadingDialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } catch (_: Exception) {
        }
        // The layout must contain a CardView with id mainLay; otherwise this throws, and
        // onMoveToForeground catches it.
        val loaderCard = loadingDialog!!.findViewById<CardView>(R.id.mainLay)!!
        val fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in_animation)
        loaderCard.startAnimation(fadeInAnimation)
        // The dialog cannot be cancelled by Back or by outside taps, so it stays until code
        // dismisses it.
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.setCanceledOnTouchOutside(false)
        loadingDialog!!.show()
    }

}
