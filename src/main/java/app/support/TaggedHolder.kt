/*
 * Pairs an integer kind with one value and implements several callback interfaces. Most methods
 * cast value to the type they need, so a method only works on a holder built with a matching value
 * and otherwise throws ClassCastException. Constructors either store the given value or derive
 * one: a settings File, a TextViewHelper, a map, a list or a node provider. Some methods hand work
 * to Z5_2 tasks that carry this holder, onLoadingChanged drives the saved screen, and the
 * companion parser builds kind-15 holders.
 */
package app.support

import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.accessibility.NodeProviderApi26
import app.accessibility.NodeProviderLegacy
import app.accessibility.TabIcon
import app.core.AnalyticsComponent
import app.core.EventLogger
import app.core.MeasurementHost
import app.galberio.ui.SwapScreenCallback
import app.activity.FaceImageProcessor
import app.activity.ToastRunnable
import app.listeners.LoadingListener
import app.media.ByteReader
import app.menus.MenuEntry
import app.menus.MenuModel
import app.menus.NestedMenuPopup
import app.packages.PackageLookup
import app.popups.MenuHoverListener
import app.popups.StateListener
import app.settings.FileStore
import app.streams.StreamUtils
import app.tasks.Task
import app.tasks.TaskCallback
import app.text.TextViewHelper
import com.google.android.gms.internal.ads.Z5_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textview.MaterialTextView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.swap.GalbeRioSavedScreen
import java.io.File
import java.io.FileInputStream
import java.util.LinkedHashMap
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import v4.EdgeCallback
import v4.SheetDialog

class TaggedHolder : ContentInfoSource, LoadingListener, TaskCallback, MenuHoverListener, StateListener, InsetsListener {
    val kind: Int
    val value: Any?

    // Creates the backing object for kinds that take no argument
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Access-ordered map with initial capacity 0: iteration runs from the least to the
            // most recently accessed entry, since each get moves that entry to the end.
            12 -> this.value = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            14 -> this.value = CopyOnWriteArrayList<Any?>()
            else -> {
                // Any kind other than 12 and 14 gets a node provider built around this holder: the
                // Api26 variant from SDK 26 up, the legacy one below that.
                this.value = if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProviderLegacy(this)
            }
        }
    }

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    constructor(info: ContentInfo) {
        this.kind = 0
        this.value = info
    }

    constructor(view: TextView) {
        this.kind = 11
        this.value = TextViewHelper(view)
    }

    constructor(layout: ConstraintLayout, view: MaterialTextView) {
        this.kind = 9
        this.value = view
    }

    constructor(component: AnalyticsComponent) {
        this.kind = 5
        this.value = component.host
    }

    constructor(store: FileStore) {
        this.kind = 10
        // Only the path is built here; whether the file exists is checked each time
        // readCachedSettings runs.
        this.value = File(store.filesDir as File, "com.crashlytics.settings.json")
    }

    override fun getClip2(): ClipData = (value as ContentInfo).clip

    override fun onStateChanged(state: Int) {}

    /**
     * Ignores operation and runs the wrapped Callable on the calling thread; any exception it
     * throws reaches the caller.
     */
    override fun callTask(operation: Task): Any? {
        val callable = value as Callable<*>
        return callable.call()
    }

    override fun getFlags2(): Int = (value as ContentInfo).flags

    override fun cancelPendingCallbacks(handler: MenuModel, session: MenuEntry) {
        val manager = value as NestedMenuPopup
        // Removes only messages posted with handler as their token, which is the token
        // scheduleDelayedCallback posts with.
        manager.subMenuHandler.removeCallbacksAndMessages(handler)
    }

    override fun setSourceFlag(flag: Int) {}

    override fun getContentInfo(): ContentInfo = value as ContentInfo

    override fun getSource2(): Int = (value as ContentInfo).source

    override fun onProgress(progress: Int, elapsed: Float) {}

    fun getTabIcon(position: Int): TabIcon? {
        return null
    }

    fun getUnselectedIcon(position: Int): TabIcon? {
        return null
    }

    override fun scheduleDelayedCallback(handler: MenuModel, delay: MenuEntry) {
        val manager = value as NestedMenuPopup
        // Clears every pending message first, whatever its token, so earlier delayed callbacks for
        // any menu are dropped before a new one is queued.
        manager.subMenuHandler.removeCallbacksAndMessages(null)
        val callbacks = manager.shownMenus
        val index = callbacks.indexOfFirst { it.menu === handler }
        if (index == -1) {
            return
        }
        // next is the menu shown after handler's, or null when handler's is the last one; with
        // three shown menus and handler at index 2, next is null.
        val next = if (index + 1 < callbacks.size) callbacks[index + 1] else null
        // Posted with handler as the token, 200 ms past the current uptime, so
        // cancelPendingCallbacks(handler) can still withdraw it.
        manager.subMenuHandler.postAtTime(Z5_2(this, next, delay, handler, 3, false), handler, SystemClock.uptimeMillis() + 200L)
    }

    fun onPerformAction(action: Int, flags: Int, payload: Bundle?): Boolean {
        return false
    }

    fun readCachedSettings(): JSONObject? {
        var inputStream: FileInputStream? = null
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        try {
            val file = value as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            inputStream = FileInputStream(file)
            val json = StreamUtils.readFully(inputStream)
            return JSONObject(json)
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            StreamUtils.closeQuietly(inputStream, "Error while closing settings cache file.")
        }
    }

    fun logEvent(appId: String?, parameters: Bundle?, name: String?) {
        when (kind) {
            6 -> {
                // Kind 6 accepts only an empty or null appId; a non-empty one throws before
                // anything is logged.
                val empty = TextUtils.isEmpty(appId)
                val client = value as EventLogger
                if (!empty) {
                    throw IllegalStateException("Unexpected call on client side")
                }
                // Logged as event "_err" with origin "auto" and the current wall-clock time.
                client.logEventInternal("auto", "_err", parameters, true, true, System.currentTimeMillis())
                return
            }
            else -> {
                val empty = TextUtils.isEmpty(appId)
                val analytics = value as AnalyticsComponent
                // When appId is empty, only an error naming the event is logged, and only if the
                // host exists; nothing is queued.
                if (empty) {
                    val host = analytics.host
                    if (host != null) {
                        val logger = host.logger
                        MeasurementHost.ensureInitialized(logger)
                        logger.errorLevel.logWithArg("AppId not known when logging event", name)
                    }
                } else {
                    // When appId is non-empty, the event goes to the component's scheduler as a
                    // Z5_2 task carrying appId, name and parameters.
                    analytics.getScheduler().enqueue(Z5_2(this, appId, name, parameters, 9, false))
                }
                return
            }
        }
    }

    fun isPlayStoreVersionSupported(): Boolean {
        val clientWrapper = value as MeasurementHost
        try {
            // Any exception from the lookup is caught below and returns false after a warning, as
            // does a null reader.
            val packageReader = PackageLookup.get(clientWrapper.context)
            if (packageReader == null) {
                val logger = clientWrapper.logger
                MeasurementHost.ensureInitialized(logger)
                logger.warnLevel.log("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            val installerVersion = packageReader.getPackageInfo(128, "com.android.vending").versionCode
            // True only at or above 80837300, so a versionCode of 80837299 gives false.
            return installerVersion >= 80837300
        } catch (e: Exception) {
            val logger = clientWrapper.logger
            MeasurementHost.ensureInitialized(logger)
            logger.warnLevel.logWithArg("Failed to retrieve Play Store version for Install Referrer", e)
            return false
        }
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val dialog = value as SheetDialog
        // The old callback is removed before the new one is made, so repeated inset passes do not
        // stack callbacks from this method.
        val previous = dialog.edgeCallback
        if (previous != null) {
            dialog.behavior.W.remove(previous)
        }
        val callback = EdgeCallback(dialog.container, insets)
        dialog.edgeCallback = callback
        callback.attachWindow(dialog.window)
        val behavior: BottomSheetBehavior<*> = dialog.behavior
        val current = dialog.edgeCallback
        val callbacks = behavior.W
        // Added only if absent, so the same callback is not registered twice.
        if (!callbacks.contains(current)) {
            callbacks.add(current)
        }
        return insets
    }

    override fun toString(): String {
        if (kind == 0) {
            return "ContentInfoCompat{${value as ContentInfo}}"
        }
        return super.toString()
    }

    override fun onLoadingChanged(state: Boolean) {
        val screen = value as GalbeRioSavedScreen
        // On true the screen enables rewarded ads, hides the overlay and loads the background, and
        // it starts a swap only if FaceImageProcessor holds a saved URI.
        if (state) {
            screen.useRewardedAd = true
            screen.binding.loadingOverlay.visibility = View.GONE
            screen.loadBackgroundImage()
            val savedUri: Uri? = FaceImageProcessor.savedUri
            if (savedUri != null) {
                FaceImageProcessor.swapFace(savedUri, screen, SwapScreenCallback(screen, 3))
            }
        } else {
            val errorMessage = screen.getString(R.string.failed_to_generate_image)
            try {
                // On false, a toast of failed_to_generate_image is posted to the UI thread; an
                // exception while posting is printed and swallowed.
                screen.runOnUiThread(ToastRunnable(screen, errorMessage, 1))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        // Reads profile and level and builds a codecs string from them
        @JvmStatic
        fun parseCodecString(reader: ByteReader): TaggedHolder? {
            // The first two bytes are skipped. Profile is the top seven bits of the next byte, and
            // level joins that byte's lowest bit (as bit 5) with the top five bits of the byte
            // after it.
            reader.skipBytes(2)
            val first = reader.readUnsignedByte()
            val profile = first shr 1
            val level = ((reader.readUnsignedByte() shr 3) and 0x1f) or ((first and 1) shl 5)
            val prefix: String
            // Profiles 4, 5 and 7 map to "dvhe", 8 to "hev1" and 9 to "avc3"; any other profile
            // returns null.
            if (profile != 4 && profile != 5 && profile != 7) {
                if (profile == 8) {
                    prefix = "hev1"
                } else {
                    if (profile != 9) {
                        return null
                    }
                    prefix = "avc3"
                }
            } else {
                prefix = "dvhe"
            }
            // Both numbers get two digits. Bytes 0x10 then 0x30 give profile 8, level 6 and
            // "hev1.08.06", while 0x11 then 0x00 give level 32 and "hev1.08.32".
            val codecsString = StringBuilder()
                .append(prefix)
                .append(".0")
                .append(profile)
                .append(if (level >= 10) "." else ".0")
                .append(level)
                .toString()
            return TaggedHolder(15, codecsString)
        }
    }
}
