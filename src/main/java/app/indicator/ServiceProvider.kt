/*
 * Builds view bindings for four screens and, for every other kind, a LogoViewModel obtained
 * through Koin. invoke switches on kind and casts target to the screen that branch expects.
 * Branches 9 and 10 inflate a layout and pass its root straight to the binding's bind. Branches 13
 * and 14 first look up each required child view, throwing on the first one that is absent, and
 * only then call bind on the same root. Nothing is stored between calls, and each invoke inflates
 * a new view tree.
 */
package app.indicator

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.DrawerScreen
import com.obvovex.face.swap.activities.OnboardingScreen
import com.obvovex.face.swap.billing.PremiumScreen
import com.obvovex.face.swap.billing.SecondPremiumScreen
import com.obvovex.face.swap.navigfragments.GalbeRioFragment
import app.logo.LogoViewModel
import app.di.KoinLocator
import databinding.DrawerBinding
import databinding.OnboardingScreenBinding
import databinding.PremiumBinding
import databinding.SecondPremiumBinding
import kotlin.jvm.internal.Lambda

/**
 * kind picks the branch and target is the object the branch works from. Both are fixed at
 * construction and exposed as plain fields, so the provider can be invoked many times with the
 * same inputs.
 */
class ServiceProvider(@JvmField val kind: Int, @JvmField val target: Any) : Lambda<Any>(0), Function0<Any> {
    /**
     * Each call computes a fresh result. Any kind other than 9, 10, 13 or 14 falls through to the
     * Koin lookup, which needs a GalbeRioFragment target and throws ClassCastException for
     * anything else.
     */
    override fun invoke(): Any = when (kind) {
        9 -> {
            // The layout is inflated with no parent and without attaching, so the caller decides
            // where the root goes.
            val inflate = (target as DrawerScreen).layoutInflater.inflate(R.layout.drawer_screen, null, false)
            // The binding is built from the inflated root alone, and this branch makes no view
            // lookups of its own.
            DrawerBinding.bind(inflate)
        }
        10 -> {
            // Same pattern as the drawer: a fresh onboarding tree is inflated on each call and
            // bound through OnboardingScreenBinding.
            val inflate = (target as OnboardingScreen).layoutInflater.inflate(R.layout.onboarding_screen, null, false)
            OnboardingScreenBinding.bind(inflate)
        }
        13 -> {
            // Premium layout. Every lookup below must succeed before the binding is created, so a
            // layout that lacks one of these views fails during inflation.
            val inflate = (target as PremiumScreen).layoutInflater.inflate(2131558449, null, false)
            // findChildViewById searches the root's descendants but not the root itself, and it
            // returns null when the root is not a ViewGroup. The elvis then throws
            // NullPointerException naming the resource, so a missing view fails here with a
            // readable name.
            ViewBindings.findChildViewById<View>(inflate, 2131361932) as ShimmerFrameLayout? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131361932)}"
            )
            val firstLayout = ViewBindings.findChildViewById<View>(inflate, 2131361952) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131361952)}"
            )
            val secondLayout = ViewBindings.findChildViewById<View>(inflate, 2131361969) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131361969)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362135) as Guideline? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362135)}"
            )
            val firstImage = ViewBindings.findChildViewById<View>(inflate, 2131362184) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362184)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362194) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362194)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362244) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362244)}"
            )
            val secondImage = ViewBindings.findChildViewById<View>(inflate, 2131362247) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362247)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362264) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362264)}"
            )
            // The root must be a ConstraintLayout. This cast runs after the first nine lookups, so
            // a missing view among those is reported before a wrong root type.
            val rootLayout = inflate as ConstraintLayout
            val firstCard = ViewBindings.findChildViewById<View>(inflate, 2131362315) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362315)}"
            )
            val secondCard = ViewBindings.findChildViewById<View>(inflate, 2131362319) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362319)}"
            )
            val thirdCard = ViewBindings.findChildViewById<View>(inflate, 2131362330) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362330)}"
            )
            val fourthCard = ViewBindings.findChildViewById<View>(inflate, 2131362370) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362370)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362441) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362441)}"
            )
            // The player view is looked up in this branch only, so this is the one screen here
            // whose layout must hold a PlayerView under this id.
            val playerView = ViewBindings.findChildViewById<View>(inflate, 2131362496) as PlayerView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362496)}"
            )
            val firstLabel = ViewBindings.findChildViewById<View>(inflate, 2131362501) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362501)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362513) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362513)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362519) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362519)}"
            )
            val secondLabel = ViewBindings.findChildViewById<View>(inflate, 2131362622) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362622)}"
            )
            val thirdLabel = ViewBindings.findChildViewById<View>(inflate, 2131362644) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362644)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362691) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362691)}"
            )
            val firstText = ViewBindings.findChildViewById<View>(inflate, 2131362692) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362692)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362693) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362693)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362705) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362705)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362718) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362718)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362726) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362726)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362739) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362739)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362741) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362741)}"
            )
            val secondText = ViewBindings.findChildViewById<View>(inflate, 2131362742) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362742)}"
            )
            // bind receives the root only after all twenty-nine lookups above have passed, and it
            // works on the same tree they searched.
            PremiumBinding.bind(inflate)
        }
        14 -> {
            // Second premium layout. It follows the same lookup-then-bind order as branch 13 over
            // a partly overlapping set of ids.
            val inflate = (target as SecondPremiumScreen).layoutInflater.inflate(2131558451, null, false)
            ViewBindings.findChildViewById<View>(inflate, 2131361932) as ShimmerFrameLayout? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131361932)}"
            )
            val firstLayout = ViewBindings.findChildViewById<View>(inflate, 2131361952) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131361952)}"
            )
            // This id is checked only in this branch and not in branch 13, so only this layout has
            // to provide that view.
            ViewBindings.findChildViewById<View>(inflate, 2131361965) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131361965)}"
            )
            val secondLayout = ViewBindings.findChildViewById<View>(inflate, 2131361969) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131361969)}"
            )
            val firstImage = ViewBindings.findChildViewById<View>(inflate, 2131362184) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362184)}"
            )
            val secondImage = ViewBindings.findChildViewById<View>(inflate, 2131362185) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362185)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362210) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362210)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362217) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362217)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362236) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362236)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362243) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362243)}"
            )
            val thirdImage = ViewBindings.findChildViewById<View>(inflate, 2131362246) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362246)}"
            )
            // The id looked up here is the one branch 13 finds as secondImage, so both premium
            // layouts must contain a view with that id.
            val fourthImage = ViewBindings.findChildViewById<View>(inflate, 2131362247) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362247)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362264) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362264)}"
            )
            // The root cast runs after thirteen lookups, so any missing view among them is
            // reported before a wrong root type.
            val rootLayout = inflate as ConstraintLayout
            val firstCard = ViewBindings.findChildViewById<View>(inflate, 2131362315) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362315)}"
            )
            val secondCard = ViewBindings.findChildViewById<View>(inflate, 2131362319) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362319)}"
            )
            val thirdCard = ViewBindings.findChildViewById<View>(inflate, 2131362330) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362330)}"
            )
            val fourthCard = ViewBindings.findChildViewById<View>(inflate, 2131362370) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362370)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362441) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362441)}"
            )
            val firstLabel = ViewBindings.findChildViewById<View>(inflate, 2131362501) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362501)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362513) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362513)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362519) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362519)}"
            )
            val secondLabel = ViewBindings.findChildViewById<View>(inflate, 2131362622) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362622)}"
            )
            val thirdLabel = ViewBindings.findChildViewById<View>(inflate, 2131362644) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362644)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362691) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362691)}"
            )
            val firstText = ViewBindings.findChildViewById<View>(inflate, 2131362692) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362692)}"
            )
            // This id is checked here instead of the several text ids that branch 13 checks at
            // this point in its sequence.
            ViewBindings.findChildViewById<View>(inflate, 2131362734) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362734)}"
            )
            ViewBindings.findChildViewById<View>(inflate, 2131362741) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362741)}"
            )
            val secondText = ViewBindings.findChildViewById<View>(inflate, 2131362742) as TextView? ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131362742)}"
            )
            // bind receives the root only after all twenty-eight lookups have passed. A missing
            // view therefore surfaces as the named NullPointerException above rather than inside
            // the binding.
            SecondPremiumBinding.bind(inflate)
        }
        else -> KoinLocator.getKoin(target as GalbeRioFragment).get<LogoViewModel>()
    }
}
