/*
 * Declares an abstract base, c_2, whose subclasses supply the abstract callbacks, along with a
 * companion of static helpers. The helpers keep no state of their own; the only shared fields are
 * two @Volatile nullable references. There are two instance paths. h checks an ImageSource buffer
 * and then hands decoding to the subclass's i. j wraps one WorkRequest in an EnqueueBatch and runs
 * it on the WorkManagerImpl task executor. The companion covers theme-attribute lookup (y, which A
 * and z build on), StringBuilder appending, ListBuilder freezing, clamping and step arithmetic,
 * closing with suppressed errors, and factories that turn property values into keyframe Tracks
 * through KeyframeFactory.
 */
package com.bumptech.glide

import base.ViewUtil
import app.util3.ViewBindings
import builders.ListBuilder
import checks.MediaLog
import decoder.DecodedImage
import decoder.ImageSource
import display.DisplayScale
import format.StringUtils
import functions.OneArgFunction
import holder.MemoryCache
import app.holder.TaggedHolder
import keyframe.KeyframePair
import model.Keyframe
import motion.MotionContext
import parser.KeyframeFactory
import parser.PropertyAccessors
import runnable.EnqueueRunnable
import settings.OffsetSpec
import settings.WorkRequest
import app.status.StatusCode
import status.ToastDisplayer
import strings.isBlankOrNull
import tracks.ScaleTrack
import tracks.Track
import values.PropertyValues
import values.ScaleValues
import work.EnqueueBatch
import work.WorkManagerImpl

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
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

import com.google.android.material.card.MaterialCardView

import java.io.Closeable
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Collections

/**
 * Subclasses must implement every abstract member; m, l and p have defaults, and h and j are open
 * with working bodies.
 */
abstract class c_2 {

    abstract fun s(releasedChild: View, xvel: Float, yvel: Float)

    abstract fun e(child: View, top: Int): Int

    abstract fun q(state: Int)

    /**
     * Subclasses that do not override this get 0.
     */
    open fun m(): Int = 0

    abstract fun r(changedView: View, left: Int, top: Int)

    /**
     * Returns 0 for any view unless overridden.
     */
    open fun l(view: View): Int = 0

    /**
     * No-op by default, so overriding is optional.
     */
    open fun p(view: View?, activePointerId: Int) {}

    abstract fun d(child: View, left: Int): Int

    abstract fun G(child: View, pointerId: Int): Boolean

    open fun h(source: ImageSource): DecodedImage? {
        // The buffer must start at position 0 and be backed by an accessible array with array
        // offset 0, so i can index the backing array directly from the start. The result of that
        // test is passed to MediaLog.require.
        val buffer = source.buffer
        MediaLog.require(
            buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0
        )
        // When the source reports the Int.MIN_VALUE flag, null is returned and i is never called;
        // otherwise i receives the same buffer that was checked.
        return if (source.hasFlag(Int.MIN_VALUE)) null
        else i(source, buffer)
    }

    abstract fun i(source: ImageSource, buffer: ByteBuffer): DecodedImage?

    open fun j(request: WorkRequest) {
        // The request is wrapped in an immutable one-element list, which is the shape EnqueueBatch
        // takes.
        val requests = Collections.singletonList(request)
        // j only works when this object is a WorkManagerImpl; on any other subclass the cast
        // throws ClassCastException.
        val workManager = this as WorkManagerImpl
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        val batch = EnqueueBatch(workManager, requests)
        // A batch that is not yet enqueued is handed to the task executor as an EnqueueRunnable,
        // so the enqueue work runs there rather than on the caller's thread.
        if (!batch.isEnqueued) {
            val enqueueRunnable = EnqueueRunnable(batch)
            workManager.taskExecutor.execute(enqueueRunnable)
        } else {
            val message = StringUtils.concat("Already enqueued work ids (", TextUtils.join(", ", batch.ids), ")")
            // An already-enqueued batch is not resubmitted; only a warning listing its ids is
            // logged, with an empty throwable array.
            OffsetSpec.get().warning(EnqueueBatch.TAG, message, emptyArray<Throwable>())
        }
    }

    companion object {

        @JvmField
        @Volatile
        var a_3: MemoryCache? = null

        @JvmField
        @Volatile
        var b: TaggedHolder? = null

        /**
         * Resolves a required theme attribute through y. featureName is used only in the error
         * message.
         */
        @JvmStatic
        fun A(
            themeAttributeId: Int,
            context: Context,
            featureName: String
        ): TypedValue {
            val out = y(context, themeAttributeId)
            // The message lambda runs only when the attribute is missing, so getResourceName is
            // called only on failure. require then throws IllegalArgumentException with that text.
            require(out != null) {
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme."
                            + " You can either set the attribute in your theme or update your theme"
                            + " to inherit from Theme.MaterialComponents (or a descendant).",
                    featureName, context.resources.getResourceName(themeAttributeId)
                )
            }
            return out
        }

        @JvmStatic
        fun F(toast: Toast) {
            // A new ToastDisplayer is created per call, and nothing keeps a reference to it.
            ToastDisplayer(toast).start()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun a(
            sb: StringBuilder,
            value: Any?,
            transform: OneArgFunction?,
        ) {
            // transform wins when present, and its result must be a CharSequence or null,
            // otherwise the cast fails. A null value appends "null". A Char is appended as the
            // character, not its code. Anything else goes through toString.
            when {
                transform != null -> sb.append(transform.invoke(value) as CharSequence?)
                value == null || value is CharSequence -> sb.append(value as CharSequence?)
                value is Char -> sb.append(value)
                else -> sb.append(value.toString())
            }
        }

        @JvmStatic
        fun b(list: List<*>): ListBuilder<*> {
            // The list must really be a ListBuilder, and isBacking must be null, or
            // IllegalStateException is thrown. Mutability is checked before isReadOnly is set.
            val builder = list as ListBuilder<*>
            if (builder.isBacking != null) {
                throw IllegalStateException()
            }
            builder.checkIsMutable()
            builder.isReadOnly = true
            // An empty builder is swapped for the shared ListBuilder.EMPTY; a non-empty one is
            // returned as the same, now read-only, object.
            return if (builder.length > 0) builder else ListBuilder.EMPTY
        }

        @JvmStatic
        fun c(value: Int, minimum: Int, maximum: Int): Int {
            if (value < minimum) {
                return minimum
            }
            return if (value > maximum) maximum else value
        }

        @JvmStatic
        fun f(closeable: Closeable?, t: Throwable?) {
            // A null closeable is ignored. With no pending throwable, an error from close
            // propagates to the caller. With one, any Throwable from close is caught and passed
            // with t to ViewUtil.addSuppressed, so t remains the primary error.
            if (closeable != null) {
                if (t == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (unused: Throwable) {
                        ViewUtil.addSuppressed(
                            t, unused
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun k(value: Int, roundUp: Int, step: Int): Int {
            var roundUp = roundUp
            if (step > 0) {
                if (value < roundUp) {
                    // Kotlin % keeps the sign of the dividend, so negative remainders are shifted
                    // into the range 0 to step-1 before they are compared.
                    var roundUpMod = roundUp % step
                    if (roundUpMod < 0) {
                        roundUpMod += step
                    }
                    var valueMod = value % step
                    if (valueMod < 0) {
                        valueMod += step
                    }
                    var diff = roundUpMod - valueMod
                    if (diff < 0) {
                        diff += step
                    }
                    // When value is not below roundUp, the progression is empty, and roundUp is
                    // returned unchanged.
                    roundUp -= diff
                }
            } else {
                // This branch only sees step ≤ 0, so the throw is reached only for a step of
                // exactly zero.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                // For a negative step the progression descends, e.g. value 10, roundUp 0, step -3:
                // 0 % -3 = 0 and 10 % -3 = 1, so diff is 1 and the result is 1 (10, 7, 4, 1).
                if (value > roundUp) {
                    var roundUpMod = roundUp % step
                    if (roundUpMod < 0) {
                        roundUpMod += -step
                    }
                    var valueMod = value % step
                    if (valueMod < 0) {
                        valueMod += -step
                    }
                    var diff = valueMod - roundUpMod
                    if (diff < 0) {
                        diff += -step
                    }
                    roundUp += diff
                }
            }
            return roundUp
        }

        @JvmStatic
        fun o(i: Int): Int {
            // Reduces i to the range 0 to 65535 with a floored modulo, e.g. o(-1) = 65535 and
            // o(70000) = 4464.
            var iMod = i % 65536
            if (iMod < 0) {
                iMod += 65536
            }
            return iMod
        }

        @JvmStatic
        fun t(values: PropertyValues?, ctx: MotionContext?): Track {
            // Builds alpha keyframes at scale 1.0 with the final flag false, and tags the track
            // with id 0.
            val keyframes = KeyframeFactory.buildKeyframes(
                values,
                ctx,
                1.0f,
                PropertyAccessors.ALPHA,
                false,
            )
            return Track(0, keyframes)
        }

        @JvmStatic
        fun u(
            values: ScaleValues?,
            ctx: MotionContext?,
            useDisplayScale: Boolean,
        ): ScaleTrack {
            // The display scale factor is applied only when requested; otherwise values are taken
            // at scale 1.0. The result is a ScaleTrack with id 7.
            val scale = if (useDisplayScale) DisplayScale.factor() else 1.0f
            return ScaleTrack(7, KeyframeFactory.buildKeyframes(values, ctx, scale, PropertyAccessors.SCALE, false,))
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun v(values: PropertyValues?, ctx: MotionContext?, scale: Int): Track {
            // The accessor here is a fresh OffsetSpec whose offset is the scale argument, rather
            // than a shared PropertyAccessors entry.
            val accessor = OffsetSpec(0.toByte(), 1)
            accessor.offset = scale
            val keyframes = KeyframeFactory.buildKeyframes(values, ctx, 1.0f, accessor, false,)
            for (i in 0..<keyframes.size) {
                var pair = keyframes[i] as KeyframePair
                val first = pair.first as Keyframe?
                val second = pair.second as Keyframe?
                if (first != null && second != null) {
                    // Only pairs whose two keyframes are both present and have different
                    // value-array lengths are resampled; pairs with equal-length arrays are kept
                    // as built.
                    if (first.values.size != second.values.size) {
                        val combined = FloatArray(first.values.size + second.values.size)
                        System.arraycopy(first.values, 0, combined, 0, first.values.size)
                        System.arraycopy(
                            second.values,
                            0,
                            combined,
                            first.values.size,
                            second.values.size,
                        )
                        java.util.Arrays.sort(combined)
                        var writeIndex = 0
                        // NaN differs from every float, including itself, so the first sorted
                        // element is always kept. For [0, 0.5, 1] and [0, 1], the merged [0, 0,
                        // 0.5, 1, 1] shrinks to [0, 0.5, 1].
                        var lastValue = Float.NaN
                        val count = combined.size

                        // Drop duplicate timestamps from the sorted array
                        for (index in 0 until count) {
                            if (combined[index] != lastValue) {
                                combined[writeIndex++] = combined[index]
                                lastValue = combined[index]
                            }
                        }

                        // writeIndex is the number of distinct values kept, so the copy drops the
                        // leftover tail of the merged array.
                        val uniqueTimestamps = java.util.Arrays.copyOfRange(combined, 0, writeIndex)
                        val resampledFirst = first.resample(uniqueTimestamps)
                        val resampledSecond = second.resample(uniqueTimestamps)
                        // Both sides are resampled at the same union of timestamps, so the new
                        // pair has arrays of equal length.
                        pair = KeyframePair(resampledFirst, resampledSecond)
                    }
                }

                // Every slot is written back, changed or not, so keyframes must be writable and
                // every element must be a KeyframePair.
                keyframes[i] = pair
            }

            return Track(1, keyframes)
        }

        @JvmStatic
        fun w(values: PropertyValues?, ctx: MotionContext?): Track {
            val keyframes = KeyframeFactory.buildKeyframes(
                values,
                ctx,
                1.0f,
                PropertyAccessors.POSITION,
                false,
            )
            return Track(2, keyframes)
        }

        @JvmStatic
        fun x(values: PropertyValues?, ctx: MotionContext?): Track {
            // Unlike the other track factories, rotation keyframes always use the display scale
            // factor and pass true as the final flag. The track id is 3.
            val keyframes = KeyframeFactory.buildKeyframes(
                values,
                ctx,
                DisplayScale.factor(),
                PropertyAccessors.ROTATION,
                true,
            )
            return Track(3, keyframes)
        }

        @JvmStatic
        fun y(context: Context, attr: Int): TypedValue? {
            val tv = TypedValue()
            // References are resolved (resolveRefs is true), so tv holds the final value; null
            // means the theme does not define attr.
            return if (context.theme.resolveAttribute(attr, tv, true)) tv else null
        }

        @JvmStatic
        fun z(context: Context, attr: Int, defaultValue: Boolean): Boolean {
            val tv = y(context, attr)
            // Only a value of boolean type counts, with any non-zero data meaning true; a missing
            // attribute or one of another type, such as an integer, returns defaultValue.
            return if (tv != null && tv.type == TypedValue.TYPE_INT_BOOLEAN) tv.data != 0 else defaultValue
        }
    }
}
