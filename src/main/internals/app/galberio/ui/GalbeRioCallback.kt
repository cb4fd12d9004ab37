/*
 * Serves several unrelated roles, each chosen by the constructor: it reads sample sizes from an
 * MP4 sample table, builds a selection, looks up and caches Play services package details,
 * animates the dots of a page indicator while scrolling, and starts the template screen from a
 * fragment callback. Every role shares the two Int fields and the untyped target, which each
 * method casts to the type its own constructor stored. A method called on an instance built by
 * another constructor therefore throws ClassCastException. The getters and the scroll handler also
 * write back into the Int fields, so those fields act as caches or remembered state between calls.
 */
package app.galberio.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.Log
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.flags.FlagChecker
import app.layout.LayoutHelper
import app.layout.StyleableAttrs
import app.measurement.AppPreferences
import app.media.MediaLog
import app.media.MediaUtil
import app.parsing.ParsableByteArray
import app.pager.PageScrollListener
import app.pager.SampleTableReader
import app.pkg.PackageManagerWrapper
import app.player.TrackFormat
import app.selection.SelectionImpl
import app.selection.SelectionSource
import app.selection.SelectionState
import app.support.SharedHelper
import app.view.ViewUtil
import ads.BooleanCallback
import com.google.android.gms.internal.measurement.N1_2
import com.obvovex.face.swap.activities.swap.AddImageForSwapScreen
import com.obvovex.face.swap.navigfragments.GalbeRioFragment
import com.tbuonomo.viewpagerdotsindicator.DotsGradientDrawable
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class GalbeRioCallback : PageScrollListener, BooleanCallback, SelectionSource {

    /**
     * Reads the reader's data as an stsz box. The 12 skipped bytes are the box size, the box type
     * and the version and flags word, so the first unsigned int read is the fixed sample size and
     * the second is the value kept in nextPosition.
     */
    constructor(reader: SampleTableReader, format: TrackFormat) {
        target = reader.data
        (target as ParsableByteArray).skipBytes(12)
        var fixedSampleSize: Int = (target as ParsableByteArray).readUnsignedIntToInt()
        // For raw PCM the sample size must be a positive multiple of the frame size. For example,
        // with a frame size of 4 and a box size of 6, 6 % 4 = 2, so 4 is used.
        if ("audio/raw" == format.sampleMimeType) {
            val pcmFrameSize = MediaUtil.getPcmFrameSize(format.pcmEncoding, format.channelCount)
            if (fixedSampleSize == 0 || fixedSampleSize % pcmFrameSize != 0) {
                // The sample size from the stsz box is inconsistent with the PCM chunking derived
                // from the stsd box. Choose stsd.
                MediaLog.w("AtomParsers",
                    "Audio sample size mismatch. stsd sample size: " + pcmFrameSize + ", stsz sample size: " + fixedSampleSize)
                fixedSampleSize = pcmFrameSize
            }
        }
        // A size of 0 is stored as -1. getResolvedCount then reads each size from target instead
        // of returning a constant.
        this.selectedPosition = if ((fixedSampleSize == 0)) -1 else fixedSampleSize
        // The reader is left just past this field, which is where getResolvedCount continues
        // reading when sizes vary.
        this.nextPosition = (target as ParsableByteArray).readUnsignedIntToInt()
    }

    /**
     * Stores a SharedHelper as target, which is the type createSelection needs.
     */
    constructor() {
        target = SharedHelper(14)
        this.selectedPosition = 8000
        this.nextPosition = 8000
    }

    /**
     * Stores the values as given, with no checks, so target must match whichever methods will be
     * called.
     */
    constructor(selectedPosition: Int, nextPosition: Int, target: Any) {
        this.selectedPosition = selectedPosition
        this.nextPosition = nextPosition
        this.target = target
    }

    /**
     * Collects styled attributes from one XML element. nextPosition starts at -1 and stays there
     * unless attribute index 1 is present.
     */
    constructor(context: Context, xml: XmlResourceParser) {
        target = ArrayList<Any>()
        nextPosition = -1
        val a: TypedArray = context.obtainStyledAttributes(Xml.asAttributeSet(xml), StyleableAttrs.state)
        val indexCount = a.indexCount
        var attribute: Int
        for (index in 0 until indexCount) {
            attribute = a.getIndex(index)
            // Index 0 stores a resource id in selectedPosition, falling back to the current value
            // of 0.
            if (attribute == 0) {
                selectedPosition = a.getResourceId(attribute, this.selectedPosition)
            } else if (attribute == 1) {
                // Index 1 stores a resource id. If its type is "layout", it is inflated and copied
                // into a LayoutHelper, and the cast throws if the root is not a ConstraintLayout.
                nextPosition = a.getResourceId(attribute, this.nextPosition)
                val type = context.resources.getResourceTypeName(this.nextPosition)
                context.resources.getResourceName(this.nextPosition)
                if ("layout" == type) {
                    val mLayout = LayoutHelper()
                    val inflater = LayoutInflater.from(context)
                    val cl: ConstraintLayout = inflater.inflate(this.nextPosition, null) as ConstraintLayout
                    mLayout.copyFrom(cl)
                }
            }
        }
        // The TypedArray must not be read after it is recycled, so this comes after the loop.
        a.recycle()
    }

    /**
     * Its runtime type depends on the constructor: a ParsableByteArray, SharedHelper, list,
     * Context, GalbeRioFragment or DotsIndicator.
     */
    val target: Any

    /**
     * Per constructor these hold a sample size and the following box field, two cached lookup
     * results, the previous scroll pair, or a category index and item position.
     */
    override var selectedPosition: Int = 0
    override var nextPosition: Int = 0

    override fun createSelection(): SelectionState {
        // Works only when target is a SharedHelper.
        return SelectionImpl(selectedPosition, nextPosition, target as SharedHelper)
    }

    // -1 means there is no fixed size, so each size is read from the data
    override fun getResolvedCount(): Int {
        // Each call in the variable case consumes the next four bytes, so calls must follow sample
        // order.
        return (if (selectedPosition == -1) (target as ParsableByteArray).readUnsignedIntToInt() else selectedPosition)
    }

    /**
     * Both fields start at 0, which the two lazy getters below treat as "not looked up yet".
     */
    constructor(context: Context) {
        nextPosition = 0
        target = context
    }

    /**
     * onVisibilityChanged passes these two values on as intent extras.
     */
    constructor(fragment: GalbeRioFragment, categoryIndex: Int, categoryItemPosition: Int) {
        target = fragment
        selectedPosition = categoryIndex
        nextPosition = categoryItemPosition
    }

    /**
     * -1 marks that no scroll has been recorded, so the first onPageScrolled call skips the reset
     * block.
     */
    constructor(indicator: DotsIndicator) {
        target = indicator
        selectedPosition = -1
        nextPosition = -1
    }

    /**
     * 0 means not looked up. A missing package leaves 0, so the lookup runs again on the next
     * read. Synchronized so the check and the store happen under one lock.
     */
    val gmsVersionCode: Int
        @Synchronized get() {
            if (selectedPosition == 0) {
                var info: PackageInfo?
                try {
                    info = PackageManagerWrapper.of(target as Context).getPackageInfo(0, "com.google.android.gms")
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.w("Metadata", "Failed to find package " + e.toString())
                    info = null
                }
                if (info != null) {
                    selectedPosition = info.versionCode
                }
            }
            return selectedPosition
        }

    /**
     * A non-zero value is cached and returned at once. The permission failure returns 0 without
     * storing it, so that case is retried.
     */
    val iidPackageType: Int
        @Synchronized get() {
            if (nextPosition != 0) {
                return nextPosition
            }
            val packageManager: PackageManager = (target as Context).packageManager
            val pm: PackageManagerWrapper =
                PackageManagerWrapper.of((target as Context))
            if (pm.context.packageManager.checkPermission(
                    "com.google.android.c2dm.permission.SEND",
                    "com.google.android.gms"
                ) == PackageManager.PERMISSION_DENIED
            ) {
                Log.e("Metadata", "Google Play services missing or without correct permission.")
                return 0
            }
            // Only while the flag is off is the REGISTER service query tried first; a match yields
            // 1.
            if (!FlagChecker.isEnabled()) {
                // Check to see if the app has the correct intent-filter for the real GCM.
                val realGcm = Intent("com.google.android.c2dm.intent.REGISTER")
                realGcm.setPackage("com.google.android.gms")
                val resolvedServices: List<ResolveInfo>? =
                    packageManager.queryIntentServices(realGcm, 0)
                if (resolvedServices != null && !resolvedServices.isEmpty()) {
                    nextPosition = 1
                    return nextPosition
                }
            }
            val fake = Intent("com.google.iid.TOKEN_REQUEST")
            fake.setPackage("com.google.android.gms")
            val resolvedReceivers: List<ResolveInfo>? =
                packageManager.queryBroadcastReceivers(fake, 0)
            // With no TOKEN_REQUEST receiver the result follows the flag, 2 if enabled else 1. A
            // receiver found always yields 2.
            if (resolvedReceivers == null || resolvedReceivers.isEmpty()) {
                Log.w("Metadata", "Failed to resolve IID implementation package, falling back")
                nextPosition =
                    if (FlagChecker.isEnabled()) 2 else 1
                return nextPosition
            }
            nextPosition = 2
            return nextPosition
        }

    /**
     * Combines page and offset into one float. For example, page 2 with offset 0.25 gives 2.25, so
     * dot 2 shrinks and dot 3 grows by a quarter.
     */
    fun onPageScrolled(position: Int, positionOffset: Float) {
        var position = position
        var positionOffset = positionOffset
        positionOffset = position + positionOffset
        target as DotsIndicator
        val lastPosition = target.e.size - 1f
        if (positionOffset == lastPosition) {
            //- 0.0001f - just nothing, it helps to ignore "index out of range"
            positionOffset = lastPosition - 0.0001f
        }

        // With five dots, 4.0 becomes 3.9999, so position is 3 and the next dot is 4 instead of
        // out of range.
        position = positionOffset.toInt()

        val nextPosition = position + 1
        // Returning here also leaves the remembered scroll pair unchanged.
        if (nextPosition > lastPosition || position < 0) return
        positionOffset = positionOffset % 1f
        val dotWidthFirst = target.e[position] as ImageView
        val dotsRemapDiff = 1.0f
        val firstWidth = (target.dotsSize + (dotsRemapDiff - positionOffset) * (target.I - dotsRemapDiff) * target.dotsSize).toInt()
        ViewUtil.setWidth(dotWidthFirst, firstWidth)

        // second
        if (nextPosition >= 0 && nextPosition < target.e.size) {
            val dotWidthSecond = target.e[nextPosition] as ImageView
            // Same example: 16 + 0.25 × 1.5 × 16 = 22, and 34 + 22 stays constant across offsets.
            val secondWidth = (target.dotsSize + positionOffset * (target.I - dotsRemapDiff) * target.dotsSize).toInt()
            ViewUtil.setWidth(dotWidthSecond, secondWidth)
            val firstDotDrawable = dotWidthFirst.background as DotsGradientDrawable
            val secondDotDrawable = dotWidthSecond.background as DotsGradientDrawable

            // change dot color in case 2 different colors setup
            if (target.selectedDotColor != target.dotsColor) {
                // The two calls swap their start and end colours, so the two dots move in opposite
                // directions.
                val firstColorDot: Int = target.M.evaluate(positionOffset, target.selectedDotColor, target.dotsColor) as Int
                val secondColorDot: Int = target.M.evaluate(positionOffset, target.dotsColor, target.selectedDotColor) as Int
                secondDotDrawable.setColor(secondColorDot)
                // When J is set, a first dot at or before the pager's current item keeps the
                // selected colour.
                if (target.J) {
                    val pager = target.pager!!
                    if (position <= ((pager as N1_2).C as ViewPager2).currentItem) {
                        firstDotDrawable.setColor(target.selectedDotColor)
                    } else {
                        firstDotDrawable.setColor(firstColorDot)
                    }
                } else {
                    firstDotDrawable.setColor(firstColorDot)
                }
            }
        }
        target.invalidate()

        // reset any dot which was affected by fast scroll
        if (this.selectedPosition != -1) {

            // reset dots before first selected
            if (position > this.selectedPosition) {
                for (i in selectedPosition until position) {
                    resetDot(i)
                }
            }

            // reset dots after last selected
            if (nextPosition < this.nextPosition) {
                resetDot(this.nextPosition)
                for (j in nextPosition + 1..this.nextPosition) {
                    resetDot(j)
                }
            }
        }

        // register fist and last position the views affected while scrolling
        this.selectedPosition = position
        this.nextPosition = nextPosition
    }

    /**
     * Sets the dot's width back to dotsSize before calling target.b with the same index.
     */
    fun resetDot(pos: Int) {
        target as DotsIndicator
        val dotWidth = target.e[pos] as View
        ViewUtil.setWidth(dotWidth, target.dotsSize.toInt())
        target.b(pos)
    }

    /**
     * A true value only triggers the counter reset. The activity is started in either case.
     */
    override fun onVisibilityChanged(visibility: Boolean) {
        val fragment: Fragment = target as GalbeRioFragment
        if (visibility) {
            val context: Context = fragment.requireActivity()
            // create the preferences singleton on first use
            if (AppPreferences.instance == null || AppPreferences.preferences == null) {
                val appPreferences = AppPreferences(18)
                if (AppPreferences.preferences == null) {
                    // Existing preferences are kept, and only the missing instance is replaced.
                    AppPreferences.preferences = context.getSharedPreferences(context.getString(2132017337), 0)
                }
                AppPreferences.instance = appPreferences
            }
            if (AppPreferences.instance != null) {
                AppPreferences.setUserActionCounter(0)
            }
        }
        val intent: Intent = Intent(fragment.requireActivity(), AddImageForSwapScreen::class.java)
        intent.putExtra("cat_index", selectedPosition)
        intent.putExtra("cat_item_position", nextPosition)
        fragment.startActivity(intent)
    }

}
