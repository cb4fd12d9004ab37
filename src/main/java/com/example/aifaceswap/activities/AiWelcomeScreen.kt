/*
 * Runs the splash/welcome screen. It sets up the shared preferences holder, reads or requests the
 * user id, loads the stored purchase flag, bumps the first-time counter and wires the start
 * button. It also checks for app updates when it is created and again on every resume. The
 * companion's navigateToNextScreen picks the next activity from two preference flags and finishes
 * this one. checkPurchaseStatus queries purchase history through the shared billing client.
 * loadAppOpenAd needs a live binding, so it must not run after onDestroy has cleared it.
 */
package com.example.aifaceswap.activities

import B4.PurchaseQueryTask
import F4.UiExecutor
import I.ColorUtils
import S2.PreferencesHolder
import T.WindowHelper
import T2.PurchaseList
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Z_2
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.example.aifaceswap.AiImageApplication
import com.example.aifaceswap.R
import com.google.ads.mediation.d_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.internal.ads.gh
import d2.ActivityLayout
import d2.ActivityResultHandler
import d2.AnalyticsEvent
import d2.ClickHandler
import d2.UpdateResultListener
import d2.ViewModelFactory
import d2.startupCoroutine
import d2.swapCoroutine
import f2.Analytics
import f2.AppOpenAdCallback
import f2.AppSession
import f2.PurchaseCallback
import h2.BaseBindingActivity
import i5.AppUpdateFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import n2.DebouncedClickListener
import r2.AiWelcomeBinding
import r8.NavigationBarState
import v2.AdManager
import v2.SessionTracker
import w4.AdBinding
import y2.BillingViewModel
import y2.TemplateRepository
import z1.BillingConstants
import z1.BillingResultFactory

class AiWelcomeScreen : BaseBindingActivity<AiWelcomeBinding>(ActivityLayout) {

    /**
     * Created lazily under a lock. So the first onResume, which calls refresh, is the point where
     * the view model is built.
     */
    private val appStateHolder: BillingViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelFactory(BillingViewModel::class.java, this@AiWelcomeScreen).create()
    }
    companion object {

        /**
         * Picks the next screen in order: the language screen if lang_selected is unset, then the
         * privacy screen if setPrivacyAccepted is unset, otherwise MainActivity. If
         * PreferencesHolder.instance is null, both checks are false and it goes straight to
         * MainActivity. Each branch finishes this activity, so back navigation does not return
         * here.
         */
        fun navigateToNextScreen(activity: AiWelcomeScreen) {
            Analytics.logEvent(activity, "home_templates_pressed")
            SessionTracker.isSessionActive = false
            if (false && !AppSession.isPurchased) {
                if (PreferencesHolder.instance != null) {
                    PreferencesHolder.setEnabled(false)
                }
            } else if (PreferencesHolder.instance != null) {
                PreferencesHolder.setEnabled(true)
            }
            if (PreferencesHolder.instance != null && !PreferencesHolder.preferences!!.getBoolean("lang_selected", false)) {
                Analytics.openedFromSplash = true
                val i = Intent(activity, PhotoSwapLocalization::class.java)
                i.putExtra("splash", true)
                activity.startActivity(i)
                activity.finish()
            } else {
                if (PreferencesHolder.instance != null && !PreferencesHolder.preferences!!.getBoolean("setPrivacyAccepted", false)) {
                    activity.startActivity(Intent(activity, PrivacyScreen::class.java))
                    activity.finish()
                } else {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            }
        }

        /**
         * When the client is not ready, or executeAsync returns null, the listener gets an error
         * result synchronously on the calling thread. In all other cases the queued task reports
         * back later. A missing client is only logged, and the listener is never called.
         */
        fun checkPurchaseStatus() {
            val purchaseList = PurchaseList(9)
            val billingClient = AppSession.billingClient
            if (billingClient == null) {
                Log.d("PurchaseMade", "Billing Client null")
                return
            }
            val purchaseHistoryResponseListener = PurchaseCallback(purchaseList, 1)
            if (!billingClient.isReady()) {
                val result = BillingConstants.DISCONNECTED
                billingClient.logResult(BillingResultFactory.create(2, 11, result))
                purchaseHistoryResponseListener.onResult(result)
            } else if (billingClient.executeAsync(PurchaseQueryTask(billingClient, purchaseHistoryResponseListener), 30000L, gh(26, billingClient, purchaseHistoryResponseListener), billingClient.getHandler()) == null) {
                val result = billingClient.getConnectionResult()
                billingClient.logResult(BillingResultFactory.create(25, 11, result))
                purchaseHistoryResponseListener.onResult(result)
            }
        }

    }

    var adBinding: AdBinding? = null
    /**
     * Built on first use, which is the update check in initViews.
     */
    private val appUpdateManager by lazy { AppUpdateFactory.create(this@AiWelcomeScreen) }
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun onBackAction() {
        finish()
    }

    override fun initViews(bundle: Bundle?) {
        window.statusBarColor = ColorUtils.getColor(this, R.color.white)
        SessionTracker.isSessionActive = true

        // Reading lazyHolder.value forces the application's lazy repository to be created now. Any
        // exception, including a failed cast, is swallowed.
        try {
            (application as AiImageApplication).lazyHolder.value as TemplateRepository
        } catch (_: Exception) {
        }
        try {
            // The preferences are assigned before instance. Other code tests instance != null and
            // then dereferences preferences with !!, so the reverse order could expose a null.
            if (PreferencesHolder.instance == null || PreferencesHolder.preferences == null) {
                val holder = PreferencesHolder(17)
                if (PreferencesHolder.preferences == null) {
                    PreferencesHolder.preferences = getSharedPreferences(getString(2131886226), 0)
                }
                PreferencesHolder.instance = holder
            }
        } catch (e: Exception) {
        }

        val id = if (PreferencesHolder.instance != null) {
            PreferencesHolder.preferences!!.getString("setUniqueUserId", "")
        } else {
            null
        }
        // A missing holder, a missing key or a blank stored id all start swapCoroutine on the main
        // dispatcher. Otherwise the stored id is read again only for logging.
        if (!id.isNullOrBlank()) {
            val storedId = if (PreferencesHolder.instance != null) {
                PreferencesHolder.preferences!!.getString("setUniqueUserId", "")
            } else {
                null
            }
            Log.d("UNIQUE_ID_TEEE", "Advertising Id in database: $storedId")
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                swapCoroutine(this@AiWelcomeScreen)
            }
        }

        binding?.loadingAnimation?.d()

        try {
            if (PreferencesHolder.instance != null) {
                if (PreferencesHolder.preferences!!.getBoolean("setAppPurchased", false)) {
                }
            }
            // Becomes false whenever the holder is missing, whatever the stored flag says.
            AppSession.isPurchased =
                PreferencesHolder.instance != null && PreferencesHolder.preferences!!.getBoolean("setAppPurchasedForever", false)

        } catch (e: Exception) {
        }

        activityResultLauncher = registerForActivityResult(Z_2(4), ActivityResultHandler(this))

        appUpdateManager.getAppUpdateInfo().addListener(UiExecutor.MAIN_THREAD, UpdateResultListener(ClickHandler(this, 0), 1))

        try {
            if (PreferencesHolder.instance != null) {
                // The counter moves from 0 to 1 on the first launch only. After that the value is
                // non-zero and this block never writes again.
                val firstTime = PreferencesHolder.preferences!!.getInt("setFirstTimeUser", 0)
                if (firstTime == 0 && PreferencesHolder.instance != null) {
                    val count = PreferencesHolder.preferences!!.getInt("setFirstTimeUser", 0) + 1
                    PreferencesHolder.preferences!!.edit().putInt("setFirstTimeUser", count).apply()
                }
            }
        } catch (_: Exception) {
        }

        Analytics.start()


        // INITIALIZATION & BUTTON CLICKS-------------------
        binding?.mcvAppStartedButton?.setOnClickListener(DebouncedClickListener(1000L, ClickHandler(this, 2)))

        lifecycleScope.launch {
            startupCoroutine(this@AiWelcomeScreen)
        }

    }

    fun loadAppOpenAd() {
        // The !! throws once onDestroy has set binding to null. This call must therefore happen
        // while the activity is alive.
        val progressView: LottieAnimationView = binding?.loadingAnimation!!

        val onLoaded = ClickHandler(this, 3)
        val onDismiss = ClickHandler(this, 4)

        val callback = d_2(
            onDismiss,
            progressView
        )

        val adCallback =
            AppOpenAdCallback(callback, onLoaded, this)

        // Exceptions thrown while building the request or starting the load are discarded. Results
        // arrive through adCallback.
        try {
            val request = AdRequest.Builder().build()
            AppOpenAd.load(this, "ca-app-pub-0000000000000000/0000000000", request, adCallback)
        } catch (_: Exception) {
        }

    }



    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding releases the views. Later binding?. calls become no-ops.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val decorView = window.decorView

        decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LOW_PROFILE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )


        // Window attributes are adjusted only on Android P and newer, and failures are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowHelper.updateLayoutParams(window.attributes)
            } catch (_: Exception) {
            }
        }
        // The portrait lock is skipped on API 26 alone. On every other level a thrown exception is
        // ignored.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (_: Exception) {
            }
        }

        // This stays 0 on API 26 and below, or when the system dimen is absent, since
        // getIdentifier returns 0 then. If the dimen resolves to 132 px, the root gets 132 px of
        // bottom padding.
        var navigationBarHeight = 0
        try {
            if (Build.VERSION.SDK_INT > 26) {
                val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (resourceId>0) {
                     navigationBarHeight = resources.getDimensionPixelSize(resourceId)
                }
            }

        } catch (_: Exception){}

        try {

            // The height is stored in shared state, so other screens can read the value measured
            // here.
            NavigationBarState.height = navigationBarHeight
            Log.d("NAVBARRR", "Navigation Bar Height: ${NavigationBarState.height}")

            binding?.rootLayout?.setPadding(0,0,0,NavigationBarState.height)

        } catch (_: Exception) {
        }
        // This runs on every resume, including the first one right after initViews. A fresh launch
        // therefore queries update info twice, with different handlers.
        appUpdateManager.getAppUpdateInfo().addListener(UiExecutor.MAIN_THREAD, UpdateResultListener(ClickHandler(this, 1), 0))
        AdManager.initialize(this)
        appStateHolder.refresh(AnalyticsEvent)
    }
}
