package app.galberio.ui

import app.activity.AppActions
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.swap.GalbeRioSavedScreen
import databinding.FaceSwapSavedBinding
import databinding.ToolbarBinding
import app.fragments.ListFragment
import kotlin.jvm.internal.Lambda
import viewbinding.ViewBindings

/**
 * kind 0 sends device info, kind 1 builds the fragment that does so, any other kind inflates and
 * binds the saved-screen layout.
 */
class ScreenViewLazyInit(
    val screen: GalbeRioSavedScreen,
    val kind: Int
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                AppActions.sendDeviceInfoEmail(screen)
                Unit
            }
            // The fragment gets a kind-0 callback, so it triggers sendDeviceInfoEmail.
            1 -> ListFragment(ScreenViewLazyInit(screen, 0))
            else -> {
                val inflated = screen.getLayoutInflater().inflate(2131558439, null, false)

                // missingId is updated before each lookup, so when a view is absent it names the
                // first child not found.
                var missingId = R.id.container_more_options
                val container = ViewBindings.findChildViewById<ConstraintLayout>(inflated, R.id.container_more_options)
                if (container != null) {
                    missingId = R.id.edited_baner_image
                    val banner = ViewBindings.findChildViewById<ImageView>(inflated, R.id.edited_baner_image)
                    if (banner != null) {
                        missingId = R.id.edited_baner_video
                        val bannerVideo = ViewBindings.findChildViewById<ImageView>(inflated, R.id.edited_baner_video)
                        if (bannerVideo != null) {
                            missingId = R.id.glow_one
                            val glowOne = ViewBindings.findChildViewById<LottieAnimationView>(inflated, R.id.glow_one)
                            if (glowOne != null) {
                                missingId = R.id.glow_two
                                val glowTwo = ViewBindings.findChildViewById<LottieAnimationView>(inflated, R.id.glow_two)
                                if (glowTwo != null) {
                                    missingId = R.id.glow_three
                                    val glowThree = ViewBindings.findChildViewById<LottieAnimationView>(inflated, R.id.glow_three)
                                    if (glowThree != null) {
                                        // The root itself is the ConstraintLayout passed as the
                                        // binding's root view.
                                        val constraint = inflated as ConstraintLayout
                                        missingId = R.id.how_to_use
                                        val howToUse = ViewBindings.findChildViewById<MaterialCardView>(inflated, R.id.how_to_use)
                                        if (howToUse != null) {
                                            missingId = R.id.more_apps
                                            val moreApps = ViewBindings.findChildViewById<MaterialCardView>(inflated, R.id.more_apps)
                                            if (moreApps != null) {
                                                missingId = R.id.premium_features
                                                val premium = ViewBindings.findChildViewById<MaterialCardView>(inflated, R.id.premium_features)
                                                if (premium != null) {
                                                    missingId = R.id.recent_history
                                                    val recent = ViewBindings.findChildViewById<MaterialCardView>(inflated, R.id.recent_history)
                                                    if (recent != null) {
                                                        missingId = R.id.toolbarSavedScreen
                                                        val toolbar = ViewBindings.findChildViewById<View>(inflated, R.id.toolbarSavedScreen)
                                                        if (toolbar != null) {
                                                            // The toolbar is an included layout, so it is
                                                            // wrapped in its own binding.
                                                            val topBar = ToolbarBinding.bind(toolbar)
                                                            missingId = R.id.topLoadingPb
                                                            val topLoadingPb = ViewBindings.findChildViewById<ProgressBar>(inflated, R.id.topLoadingPb)
                                                            if (topLoadingPb != null) {
                                                                // These three text views are required to exist but
                                                                // are not passed to the binding.
                                                                missingId = R.id.tv_current_time
                                                                val currentTime = ViewBindings.findChildViewById<TextView>(inflated, R.id.tv_current_time)
                                                                if (currentTime != null) {
                                                                    missingId = R.id.tv_progress_percentage
                                                                    val progressPercentage = ViewBindings.findChildViewById<TextView>(inflated, R.id.tv_progress_percentage)
                                                                    if (progressPercentage != null) {
                                                                        missingId = R.id.tv_total_time
                                                                        val totalTime = ViewBindings.findChildViewById<TextView>(inflated, R.id.tv_total_time)
                                                                        if (totalTime != null) {
                                                                            // Some views found above are checked but not passed
                                                                            // to the binding; removing one from the layout still
                                                                            // fails here.
                                                                            return FaceSwapSavedBinding(
                                                                                constraint,
                                                                                banner,
                                                                                glowOne,
                                                                                glowTwo,
                                                                                glowThree,
                                                                                howToUse,
                                                                                moreApps,
                                                                                premium,
                                                                                recent,
                                                                                topBar,
                                                                                topLoadingPb
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Reached only when a lookup returned null; the resource name makes the error
                // point to the layout entry.
                val missingName = inflated.getResources().getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $missingName")
            }
        }
    }
}
