/*
 * Shows the finished result from SessionTracker.resultUri and wires the back, home, save, print
 * and share buttons, each of which runs its action through PaymentHelper.runAfterAd. setupViews
 * hides the ad container, restores isPreview and the result URI from saved state, sets the title
 * for preview or normal mode, and loads the image with Glide. onSaveInstanceState writes isPreview
 * and resultUri under the same keys setupViews reads, so a recreated screen can reload the image.
 * onResume raises SessionTracker.finishProcessingScreen so the processing screen closes when
 * returned to. onDestroy clears the preview state and the preloaded ad.
 */
package com.example.aifaceswap.activities

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import base.BaseBindingActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.aifaceswap.R
import databinding.ResultScreenBinding
import helpers.PaymentHelper
import kotlinx.coroutines.launch
import session.SessionTracker
import ui.DebouncedClickListener
import ui.addTouchEffect
import utils.AdPreloader
import utils.Analytics
import utils.AppSession
import utils.NetworkDialogHelper

/**
 * Screen that presents the final face-swap result.
 *
 * Provides sharing, print and save-to-device actions for the result image.
 */
class ImageResultScreen :
    BaseBindingActivity<ResultScreenBinding>(ResultScreenBinding::inflate) {

    var previewVisible: Boolean = false

    companion object {
        /**
         * This flag sits in the companion object, so it is shared by every instance and outlives a
         * single one. setupViews sets it in preview mode and onDestroy clears it.
         */
        var previewFlag = false
    }

    override fun handleBackPress() {
        // Back finishes at once only when both flags are set; otherwise finishing waits on the
        // runAfterAd callback. The on-screen back button below always takes the runAfterAd path.
        if (previewFlag && SessionTracker.isPreview) {
            finish()
        } else {
            PaymentHelper.runAfterAd(this, {
                finish()
            })
        }
    }


    override fun setupViews(savedInstanceState: Bundle?) {

        // The condition starts with false, so the else branch runs and the ad container is set to
        // GONE.
        if (false && !AppSession.isPremium && Analytics.showResultAds) {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                NetworkDialogHelper.loadAd(this, binding?.adContainer, 4)
            } else {
                binding?.adContainer?.visibility = View.GONE
            }
        } else {
            binding?.adContainer?.visibility = View.GONE
        }

        // The bundle is non-null only when the activity is recreated. Restoring isPreview here
        // happens before the title and button visibility are chosen further down. A missing key
        // reads as false.
        savedInstanceState?.let {
            SessionTracker.isPreview = it.getBoolean("isPreview")
            if (false && !AppSession.isPremium) {
                SessionTracker.resultUri =
                    it.getString("resultUri")?.let { uriString -> Uri.parse(uriString) }
                SessionTracker.watermarkResultUri =
                    it.getString("watermarkResultUri")
                        ?.let { uriString -> Uri.parse(uriString) }
                SessionTracker.resultUri?.let { uri ->
                    loadResultImage(uri)
                }
            } else {
                // The else branch is the one taken. A missing key gives null, which overwrites any
                // resultUri still held in SessionTracker.
                val uri = it.getString("resultUri")?.let { uriString -> Uri.parse(uriString) }
                SessionTracker.resultUri = uri
                uri?.let { uri ->
                    loadResultImage(uri)
                }
            }
        }

        binding?.previewView?.playAnimation()

        if (SessionTracker.isPreview) {
            // handleBackPress reads this flag, so a preview screen can finish without going
            // through runAfterAd.
            previewFlag = true
            binding?.apply { title.text = getString(R.string.saved_photo_text) }
        } else {
            binding?.apply { title.text = getString(R.string.result_text) }
        }

        Log.e("BITMAP_TESS", "Purchased User in Image Result Screen: ${SessionTracker.resultUri}")

        // Loads the image whenever a URI is set, whether it came from SessionTracker or from the
        // restored bundle above.
        SessionTracker.resultUri?.let { uri ->
            loadResultImage(uri)
        }

        binding?.apply {

            title.isSelected = true
            subtitle.isSelected = true
            description.isSelected = true

            addTouchEffect(backBtn)
            addTouchEffect(homeButton)
            addTouchEffect(instaShareBtn)
            addTouchEffect(facebookShareBtn)
            addTouchEffect(whatsappShareBtn)
            addTouchEffect(moreAppsShareBtn)
            // The save and print buttons pass 0.9f, while the other buttons use the default value
            // of addTouchEffect.
            addTouchEffect(saveToDeviceBtn, 0.9f)
            addTouchEffect(printBtn, 0.9f)

        }

        binding?.apply {
            backBtn.setOnClickListener(
                DebouncedClickListener(500L) {
                    PaymentHelper.runAfterAd(this@ImageResultScreen, {
                        finish()
                    })
                })

            saveToDeviceBtn.setOnClickListener(
                DebouncedClickListener(500) {
                    PaymentHelper.runAfterAd(this@ImageResultScreen, {
                        // Saving runs on Dispatchers.IO inside the ad callback. resultUri must be
                        // non-null, or the !! throws inside the coroutine.
                        lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                            ImagesUtil.saveToGallery(
                                this@ImageResultScreen,
                                SessionTracker.resultUri!!
                            )
                        }
                    }, isBackScreenAd = false)
                }
            )

            // Home and back pass no isBackScreenAd argument, while save, print and the share
            // buttons pass false.
            homeButton.setOnClickListener(
                DebouncedClickListener(500) {
                    PaymentHelper.runAfterAd(
                        this@ImageResultScreen,
                        {
                            finish()
                        })
                }
            )

            printBtn.setOnClickListener(
                DebouncedClickListener(500) {
                    PaymentHelper.runAfterAd(this@ImageResultScreen, {
                        AnalyticsUtil.logBaseEvent(
                            this@ImageResultScreen,
                            AnalyticsUtil.RESULSTAT_PRINT_CLK
                        )
                        // Print, like every share action below, dereferences resultUri with !!, so
                        // a restored screen whose bundle lacked the key would throw here.
                        ImagesUtil.print(this@ImageResultScreen, SessionTracker.resultUri!!)
                    }, isBackScreenAd = false)
                }
            )

            instaShareBtn.setOnClickListener(
                DebouncedClickListener(1500) {
                    PaymentHelper.runAfterAd(this@ImageResultScreen, {
                        AnalyticsUtil.logBaseEvent(
                            this@ImageResultScreen,
                            AnalyticsUtil.RESULSTAT_INSTAGRAM_CLK
                        )
                        ImagesUtil.shareToInstagram(
                            this@ImageResultScreen,
                            SessionTracker.resultUri!!
                        )
                    }, isBackScreenAd = false)
                }
            )

            facebookShareBtn.setOnClickListener(
                DebouncedClickListener(1500) {
                    PaymentHelper.runAfterAd(this@ImageResultScreen, {
                        AnalyticsUtil.logBaseEvent(
                            this@ImageResultScreen,
                            AnalyticsUtil.RESULSTAT_FB_CLK
                        )
                        ImagesUtil.shareToFacebook(
                            this@ImageResultScreen,
                            SessionTracker.resultUri!!
                        )
                    }, isBackScreenAd = false)
                }
            )

            whatsappShareBtn.setOnClickListener(
                DebouncedClickListener(1500) {
                    PaymentHelper.runAfterAd(this@ImageResultScreen, {
                        AnalyticsUtil.logBaseEvent(
                            this@ImageResultScreen,
                            AnalyticsUtil.RESULSTAT_WHATSAPP_CLK
                        )
                        ImagesUtil.shareToWhatsapp(
                            this@ImageResultScreen,
                            SessionTracker.resultUri!!
                        )
                    }, isBackScreenAd = false)
                }
            )

            moreAppsShareBtn.setOnClickListener(
                DebouncedClickListener(1500) {
                    PaymentHelper.runAfterAd(this@ImageResultScreen, {
                        AnalyticsUtil.logBaseEvent(
                            this@ImageResultScreen,
                            AnalyticsUtil.RESULSTAT_MORE_CLK
                        )
                        ImagesUtil.shareToOtherApps(
                            this@ImageResultScreen,
                            SessionTracker.resultUri!!
                        )
                    }, isBackScreenAd = false)
                }
            )

            previewBtn.setOnClickListener {}
        }

        // Preview mode hides save and preview. onResume runs after this and hides previewBtn again
        // through its else branch.
        if (SessionTracker.isPreview) {
            binding?.saveToDeviceBtn?.visibility = View.GONE
            binding?.previewBtn?.visibility = View.GONE
        } else {
            binding?.saveToDeviceBtn?.visibility = View.VISIBLE
            binding?.previewBtn?.visibility = View.VISIBLE
        }
    }


    /**
     * Only the cancel callback acts. It keeps the view visible, removes this listener so it fires
     * once, and switches SessionTracker into preview mode.
     */
    fun playLottieAnimation() {
        binding?.lottieView?.addAnimatorListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(p0: android.animation.Animator) {}
            override fun onAnimationEnd(p0: android.animation.Animator) {
            }

            override fun onAnimationCancel(p0: android.animation.Animator) {
                binding?.lottieView?.visibility = View.VISIBLE
                binding?.lottieView?.removeAnimatorListener(this)
                SessionTracker.isPreview = true
            }

            override fun onAnimationRepeat(p0: android.animation.Animator) {}
        })
        binding?.lottieView?.playAnimation()
    }

    /**
     * Skipping both the memory and disk caches makes each call read the URI afresh.
     * Glide.with(this) ties the request to this activity. onLoadCleared leaves the current
     * drawable in resultCardImage.
     */
    fun loadResultImage(uri: Uri) {
        Log.e("BITMAP_TESS", "showOriginalResultBitmap Function Uri: $uri")
        Glide.with(this)
            .load(uri)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    binding?.resultCardImage?.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * The else branch runs and drops AdPreloader.ad. Both preview flags are reset because
     * SessionTracker and the companion flag outlive this instance, and leaving them set would
     * carry preview mode into the next result screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (false && !AppSession.isPremium && Analytics.showAds) {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                if (AdPreloader.ad == null) AdPreloader.load(this)
            } else {
                AdPreloader.ad = null
            }
        } else {
            AdPreloader.ad = null
        }
        SessionTracker.isPreview = false
        previewFlag = false
    }

    override fun onResume() {
        super.onResume()
        // Raising this flag makes ImageProcessingScreen finish itself in its next onResume.
        SessionTracker.finishProcessingScreen = true
        if (false && !AppSession.isPremium) {
            binding?.previewView?.visibility = View.INVISIBLE
            if (!SessionTracker.isPreview && !previewVisible) {
                binding?.previewBtn?.visibility = View.VISIBLE
                binding?.homeLayout?.visibility = View.VISIBLE
            } else {
                binding?.previewBtn?.visibility = View.GONE
                binding?.homeLayout?.visibility = View.GONE
            }
        } else {
            // This branch is the one taken: the preview view is shown, while the ad container,
            // preview button and home layout are hidden.
            binding?.adContainer?.visibility = View.GONE
            binding?.previewView?.visibility = View.VISIBLE
            binding?.previewBtn?.visibility = View.GONE
            binding?.homeLayout?.visibility = View.GONE
        }
    }

    /**
     * The keys must match those read in setupViews. URIs are stored as strings and parsed back
     * there with Uri.parse.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isPreview", SessionTracker.isPreview)
        if (false && !AppSession.isPremium) {
            SessionTracker.resultUri?.let {
                outState.putString("resultUri", it.toString())
            }
            SessionTracker.watermarkResultUri?.let {
                outState.putString("watermarkResultUri", it.toString())
            }
        } else {
            // The else branch is the one taken, so only resultUri is saved, and a null URI leaves
            // the key absent.
            SessionTracker.resultUri?.let {
                outState.putString("resultUri", it.toString())
            }
        }
    }
}
