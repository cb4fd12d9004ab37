/*
 * Builds and shows a custom status toast for an Activity, and wraps single values in lists. show
 * inflates the toast layout, finds its child views and throws NullPointerException naming any
 * missing id. It then starts a slide-and-fade animation on the card. Next it picks the icon, tint
 * colors and title for the given StatusCode, and shows a Toast that carries the inflated view at
 * the bottom of the screen. The smaller helpers (tintBackground, setMessageText, tintIcon,
 * animateIcon, cancelAfterTwoSeconds) are called from each branch of show. Every branch starts the
 * two-second cancel timer before calling toast.show().
 */
package app.status

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R

/**
 * The app's status toast (an icon, a tinted card, a title and a message) and listOf, kept from a
 * class that merged them with library code.
 */
class StatusToast {

    companion object {

        @JvmStatic
        fun tintBackground(color: Int, parent: ConstraintLayout, context: Activity) {
            // color is a resource id resolved here, unlike tintIcon, which takes an
            // already-resolved color int. If the gradient cannot be loaded, the background is set
            // to null. MULTIPLY darkens the gradient by the chosen color.
            val drawable = context.getDrawable(R.drawable.background_gradient)?.apply {
                colorFilter = PorterDuffColorFilter(
                    context.getColor(color), PorterDuff.Mode.MULTIPLY
                )
            }
            parent.background = drawable
        }

        @JvmStatic
        fun setMessageText(typeface: Typeface?, msg: String, textView: TextView) {
            // The text is always black whatever the status. The typeface changes only when one is
            // passed, so a null keeps the layout's own typeface.
            textView.setTextColor(Color.BLACK)
            textView.text = msg
            typeface?.let { textView.typeface = it }
        }

        @JvmStatic
        fun tintIcon(drawable: Drawable, color: Int) {
            // Expects a resolved color int, as produced by context.getColor, not a resource id.
            drawable.setTint(color)
        }

        @JvmStatic
        fun animateIcon(context: Activity, imageView: ImageView) {
            // The animation is loaded fresh on each call and starts on the icon at once.
            val animation: Animation = AnimationUtils.loadAnimation(
                context, R.anim.icon_scale_up
            )
            imageView.startAnimation(animation)
        }

        // Cancels the toast after two seconds
        @JvmStatic
        fun cancelAfterTwoSeconds(toast: Toast) {
            // Only onFinish matters, and the per-second ticks are ignored. The two seconds count
            // from this call, not from when the toast appears.
            object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    toast.cancel()
                }
            }.start()
        }

        // Shows a custom status toast with an animated icon and a tinted background
        @JvmStatic
        fun show(
            context: Activity,
            message: String,
            activityName: String,
            type: StatusCode,
            typeface: Typeface?,
        ) {
            // Inflated with no parent, so the layout is not attached anywhere until it is set as
            // the toast's view.
            val toastLayout = LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null, false)

            // Every bound view of the layout is required
            fun missingView(id: Int): Nothing {
                // Declared as returning Nothing, so each elvis fallback below leaves the lookup
                // typed as non-null.
                val resourceName = toastLayout.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            // colorView and toastContent are only checked for presence; their results are not
            // kept.
            ViewBindings.findChildViewById<View>(toastLayout, R.id.colorView) ?: missingView(R.id.colorView)
            ViewBindings.findChildViewById<LinearLayout>(toastLayout, R.id.toastContent) ?: missingView(R.id.toastContent)
            val textViewActiviyList: TextView =
                ViewBindings.findChildViewById<TextView>(toastLayout, R.id.textViewActiviyList)
                    ?: missingView(R.id.textViewActiviyList)
            val toastLayoutIcon: ImageView =
                ViewBindings.findChildViewById<ImageView>(toastLayout, R.id.toastLayoutIcon)
                    ?: missingView(R.id.toastLayoutIcon)
            val toastLayoutText: TextView =
                ViewBindings.findChildViewById<TextView>(toastLayout, R.id.toastLayoutText)
                    ?: missingView(R.id.toastLayoutText)
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            val toastLayoutMain = toastLayout as ConstraintLayout
            val cardView: MaterialCardView =
                ViewBindings.findChildViewById<MaterialCardView>(toastLayout, R.id.cvCard)
                    ?: missingView(R.id.cvCard)

            // Start the scrolling effect
            textViewActiviyList.isSelected = true

            // Animate the card with a fade-in and a bouncing slide into place
            try {
                // The card moves from 100 px above its place down to 0 over 700 ms with a bounce.
                // The fade lasts 1000 ms, so the slide ends first.
                val slideUp: ObjectAnimator = ObjectAnimator.ofFloat(
                    cardView, "translationY", -100f, 0f
                ).apply {
                    duration = 700
                    interpolator = BounceInterpolator()
                }

                val fadeIn: ObjectAnimator = ObjectAnimator.ofFloat(cardView, "alpha", 0f, 1f).apply {
                    duration = 1000
                }

                val animatorSet = AnimatorSet().apply {
                    playTogether(slideUp, fadeIn) // Play both animations simultaneously
                }

                // Start the animation
                animatorSet.start()
            } catch (e: Exception) {
                // A failure while setting up the animation is only printed, and the toast is still
                // built and shown.
                e.printStackTrace()
            }

            // The when has no else branch, so a status code not listed here shows no toast.
            when (type) {
                // Success uses the cs_success icon, with green for the icon and title and
                // green_transparent for the background.
                StatusCode.SUCCESS -> {

                    toastLayoutIcon.setImageDrawable(
                        context.getDrawable(
                            R.drawable.cs_success
                        )
                    )
                    tintIcon(
                        toastLayoutIcon.drawable, context.getColor(R.color.green)
                    )

                    animateIcon(context, toastLayoutIcon)
                    tintBackground(R.color.green_transparent, toastLayoutMain, context)

                    toastLayoutText.setTextColor(context.getColor(R.color.green))

                    // Set messages for each case
                    toastLayoutText.text = if (message.isNullOrBlank()) {
                        // A null or blank message, e.g. "  ", falls back to the status code's
                        // display name.
                        type.getDisplayName()
                    } else {
                        message
                    }

                    // Apply default styles
                    setMessageText(typeface, activityName, textViewActiviyList)

                    // The toast is built on the application context, not the Activity.
                    val toast = Toast(context.applicationContext)
                    cancelAfterTwoSeconds(toast)
                    // Anchored to the bottom edge, raised 100 px, with no horizontal offset.
                    toast.setGravity(
                        Gravity.BOTTOM, 0, 100
                    )
                    // The inflated layout, with its tints and texts already set, becomes the
                    // toast's content.
                    toast.view = toastLayout
                    toast.show()
                }

                // Error uses cs_error and red. The background tint is applied inline here, with
                // the same gradient and MULTIPLY mode that tintBackground uses.
                StatusCode.ERROR -> {
                    toastLayoutIcon.setImageDrawable(context.getDrawable(R.drawable.cs_error))
                    tintIcon(toastLayoutIcon.drawable, context.getColor(R.color.red))
                    animateIcon(context, toastLayoutIcon)

                    // Load the background drawable
                    val backgroundDrawable = context.getDrawable(R.drawable.background_gradient)

                    // Apply tint
                    backgroundDrawable?.colorFilter =
                        PorterDuffColorFilter(
                            context.getColor(R.color.red_transparent),
                            PorterDuff.Mode.MULTIPLY
                        )
                    // If getDrawable returned null, the background is cleared, just as it would be
                    // in tintBackground.
                    toastLayoutMain.background = backgroundDrawable

                    // Set text colors
                    toastLayoutText.setTextColor(context.getColor(R.color.red))

                    // Set messages
                    toastLayoutText.text = if (message.isNullOrBlank()) {
                        type.getDisplayName()
                    } else {
                        message
                    }

                    // Apply default styles
                    setMessageText(typeface, activityName, textViewActiviyList)

                    // Create and show the toast
                    val toast = Toast(context.applicationContext)
                    cancelAfterTwoSeconds(toast)
                    toast.setGravity(
                        Gravity.BOTTOM, 0, 100
                    )
                    toast.view = toastLayout
                    toast.show()
                }

                // Delete uses cs_delete, with powder_blue for the icon and title and
                // powder_blue_transparent for the background.
                StatusCode.DELETE -> {

                    toastLayoutIcon.setImageDrawable(
                        context.getDrawable(
                            R.drawable.cs_delete
                        )
                    )
                    tintIcon(
                        toastLayoutIcon.drawable, context.getColor(R.color.powder_blue)
                    )

                    animateIcon(context, toastLayoutIcon)
                    tintBackground(R.color.powder_blue_transparent, toastLayoutMain, context)

                    toastLayoutText.setTextColor(context.getColor(R.color.powder_blue))

                    // Set messages for each case
                    toastLayoutText.text = if (message.isNullOrBlank()) {
                        type.getDisplayName()
                    } else {
                        message
                    }

                    // Apply default styles
                    setMessageText(typeface, activityName, textViewActiviyList)

                    // Create and show toast
                    val toast = Toast(context.applicationContext)
                    cancelAfterTwoSeconds(toast)
                    toast.setGravity(
                        Gravity.BOTTOM, 0, 100
                    )
                    toast.view = toastLayout
                    toast.show()
                }

                // Info uses cs_message with light_blue, and light_blue_transparent for the
                // background.
                StatusCode.INFO -> {
                    toastLayoutIcon.setImageDrawable(context.getDrawable(R.drawable.cs_message))
                    tintIcon(toastLayoutIcon.drawable, context.getColor(R.color.light_blue))
                    animateIcon(context, toastLayoutIcon)
                    tintBackground(R.color.light_blue_transparent, toastLayoutMain, context)

                    toastLayoutText.setTextColor(context.getColor(R.color.light_blue))

                    // Set messages
                    toastLayoutText.text = if (message.isNullOrBlank()) {
                        type.getDisplayName()
                    } else {
                        message
                    }

                    // Apply default styles
                    setMessageText(typeface, activityName, textViewActiviyList)

                    // Create and show the toast
                    val toast = Toast(context.applicationContext)
                    cancelAfterTwoSeconds(toast)
                    toast.setGravity(
                        Gravity.BOTTOM, 0, 100
                    )
                    toast.view = toastLayout
                    toast.show()
                }

                // Warning and NO_INTERNET share the session_red colors and differ only in their
                // icon.
                StatusCode.WARNING -> {
                    toastLayoutIcon.setImageDrawable(
                        context.getDrawable(
                            R.drawable.cs_warning
                        )
                    )
                    tintIcon(toastLayoutIcon.drawable, context.getColor(R.color.session_red))
                    animateIcon(context, toastLayoutIcon)
                    tintBackground(
                        R.color.session_red_transparent, toastLayoutMain, context
                    )

                    toastLayoutText.setTextColor(context.getColor(R.color.session_red))
                    toastLayoutText.text = if (message.isNullOrBlank()) {
                        type.getDisplayName()
                    } else {
                        message
                    }
                    setMessageText(typeface, activityName, textViewActiviyList)

                    val toast = Toast(context.applicationContext)
                    cancelAfterTwoSeconds(toast)
                    toast.setGravity(
                        Gravity.BOTTOM, 0, 100
                    )
                    toast.view = toastLayout
                    toast.show()
                }

                // No-internet uses cs_no_signal; every other step matches the warning branch.
                StatusCode.NO_INTERNET -> {
                    toastLayoutIcon.setImageDrawable(context.getDrawable(R.drawable.cs_no_signal))
                    tintIcon(toastLayoutIcon.drawable, context.getColor(R.color.session_red))
                    animateIcon(context, toastLayoutIcon)
                    tintBackground(R.color.session_red_transparent, toastLayoutMain, context)

                    toastLayoutText.setTextColor(context.getColor(R.color.session_red))
                    toastLayoutText.text = if (message.isNullOrBlank()) {
                        type.getDisplayName()
                    } else {
                        message
                    }
                    setMessageText(typeface, activityName, textViewActiviyList)

                    val toast = Toast(context.applicationContext)
                    cancelAfterTwoSeconds(toast)
                    toast.setGravity(
                        Gravity.BOTTOM, 0, 100
                    )
                    toast.view = toastLayout
                    toast.show()
                }
            }
        }

        @JvmStatic
        fun n(element: Any?): List<Any?> {
            // Returns a read-only list of exactly one element, which may be null, e.g. n(null)
            // gives [null].
            return listOf(element)
        }
    }
}
