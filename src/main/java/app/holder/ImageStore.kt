/*
 * Implements several unrelated callback and reader interfaces in one class, using the integer kind
 * and the single target field to decide which role an instance plays. Each constructor fixes kind
 * and fills target with the object that role needs: a migration map, an LRU lock, audio
 * attributes, a network cache, a byte buffer, a reflective constructor or a screen. Every
 * interface method casts target to the type it expects, so an instance must only be used through
 * the methods that match how it was built; any other call fails with a ClassCastException. Control
 * flows from platform, ad, billing, analytics and list callbacks into these methods, which forward
 * to the held object. Only registerBreadcrumbHandler replaces target after construction.
 */
package app.holder

import activityresult.ActivityResult
import activityresult.ActivityResultCallback
import ads.AdCounter
import analytics.AnalyticsEventReceiver
import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.util.Log
import androidx.profileinstaller.ProfileInstallReceiver
import api.ApiClient
import api.RemoteCall
import api.TelemetryData
import audio.Api29Helper
import audio.Api32Helper
import audio.AudioSettings
import breadcrumbs.BreadcrumbSource
import cache.LruLock
import callbacks.ScreenCallback
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.ads.internal.zzk
import com.google.android.gms.internal.ads.Ou
import com.google.android.gms.internal.measurement.F_2
import com.google.android.gms.internal.play_billing.o_2
import com.obvovex.face.swap.activities.AiWelcomeScreen
import com.obvovex.face.swap.activities.pelmera.PelmeRaSavedScreen
import com.obvovex.face.swap.activities.enhancer.AddImageForEnhancerScreen
import com.obvovex.face.swap.activities.enhancer.EnhancerSaveScreen
import com.obvovex.face.swap.activities.enhancer.GenerateImageEnhancer
import com.obvovex.face.swap.activities.swap.GalbeRioSavedScreen
import compat.Platform
import composition.CompositionFactory
import composition.CompositionResult
import crash.BreadcrumbHandler
import crash.LogWriteTask
import events.EventHandler
import fetch.NetworkFetcher
import handler.MessageCallback
import header.EndOfFileException
import header.HeaderReader
import list.ListOwner
import listeners.AdCloseListener
import listeners.RewardListener
import log.Logger
import migration.Migration
import org.json.JSONException
import org.json.JSONObject
import parcel.ParcelCodec
import profile.DiagnosticsCallback
import provider.ApplicationModule
import provider.ApplicationWrapper
import provider.DelegateProvider
import provider.Provider
import reflect.InstanceAllocator
import reflect.ObjectConstructor
import reflection.ReflectionUtil
import share.ImageSaver
import share.MessageTask
import tasks.TaskSource
import telemetry.TelemetryClientImpl
import telemetry.TelemetryService
import widget.WidgetCallback
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.zip.ZipInputStream

// Shared callback holder; [kind] selects which role [target] plays.
class ImageStore : Ou, ActivityResultCallback<ActivityResult>, DiagnosticsCallback, RemoteCall, HeaderReader,
    EventHandler, ObjectConstructor<Any>, AdCloseListener, Provider, WidgetCallback, AnalyticsEventReceiver,
    BreadcrumbSource, RewardListener {

    /**
     * Fixed by every constructor; construct, onAdClosed, toString and get branch on it, while the
     * other methods ignore it and rely on target's type alone.
     */
    @JvmField
    val kind: Int

    /**
     * The one piece of state every method reads; its runtime type must match the method called,
     * and registerBreadcrumbHandler may reassign it later.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kind 7 gets the LinkedHashMap that addMigrations fills, and kind 8 gets a plain lock object
     * plus a main-looper Handler whose MessageCallback receives this instance. Every other kind
     * gets an LruLock, which toString synchronizes on for kind 3.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> target = LinkedHashMap<Any?, Any?>()
            8 -> {
                target = Any()
                Handler(Looper.getMainLooper(), MessageCallback(1, this))
            }
            else -> {
                target = LruLock(6)
                HashMap<Any?, Any?>(0, 0.75f)
                LinkedHashSet<Any?>()
            }
        }
    }

    /**
     * Used when the caller already has the role object, for example a Class for kind 14 or a
     * Constructor for the other construct branch.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Leaves target null, so onEvent does nothing and get throws until a later call such as
     * registerBreadcrumbHandler sets it.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(settings: AudioSettings) {
        kind = 1
        val builder = AudioAttributes.Builder().setContentType(settings.contentType).setFlags(settings.flags)
            .setUsage(settings.usage)
        val sdkInt = Platform.SDK_INT
        // setAllowedCapturePolicy exists only from API 29 and setSpatializationBehavior only from
        // API 32, so each setting is applied only on devices at or above that level.
        if (sdkInt >= 29) {
            Api29Helper.setAllowedCapturePolicy(builder, settings.allowedCapturePolicy)
        }
        if (sdkInt >= 32) {
            Api32Helper.setSpatializationBehavior(builder, settings.spatializationBehavior)
        }
        target = builder.build()
    }

    /**
     * Only the cache is kept; parseResponse casts target back to NetworkCache to write and rename
     * its cache files.
     */
    constructor(cache: NetworkCache, fetcher: NetworkFetcher) {
        kind = 0
        target = cache
    }

    constructor(buffer: ByteBuffer) {
        kind = 12
        target = buffer
        // Sets the buffer's order for any other reader, but getUInt16 reads one byte at a time and
        // builds the big-endian value itself.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * Kind 14 allocates an instance of the held Class through InstanceAllocator without running
     * any constructor. Other kinds call the held no-argument Constructor. Every failure is
     * rethrown as a RuntimeException that names the type or constructor.
     */
    override fun construct(): Any {
        when (kind) {
            14 -> {
                val type = target as Class<*>
                try {
                    return InstanceAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type +
                            ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
            else -> {
                val constructor = target as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionUtil.constructorToString(constructor) +
                            "' with no args",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    // Passing the cause rather than the wrapper exposes the exception the
                    // constructor itself threw.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionUtil.constructorToString(constructor) +
                            "' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    val helper = ReflectionUtil.accessHelper
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
    }

    /**
     * Forwards the billing response code and the intent extras to the activity's receiver when one
     * is set. The activity is then finished in every case, so it never outlives the result.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ProxyBillingActivityV2
        val data = result.data
        val responseCode = o_2.c(data, "ProxyBillingActivityV2").b
        val receiver = activity.D
        receiver?.send(responseCode, data?.extras)
        val resultCode = result.resultCode
        // -1 is Activity.RESULT_OK. A result of -1 with response 0 logs nothing, while a cancelled
        // result (0) or any non-zero response code is logged.
        if (resultCode != -1 || responseCode != 0) {
            o_2.f(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode
            )
        }
        activity.finish()
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        target = handler
        // 3 is Log.DEBUG, so the confirmation is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * The duration passed on is now minus startTime in milliseconds; a call started 250 ms earlier
     * reports 250.
     */
    override fun c(code: Int, startTime: Long) {
        (target as zzk).H.s(code, System.currentTimeMillis() - startTime)
    }

    /**
     * Turns the install result code into its name and logs it. Unlisted codes, including 9,
     * produce an empty message. The code is stored on the receiver whatever its value.
     */
    override fun onResultReceived(code: Int, data: Serializable?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so for those codes
        // data must be null or a Throwable.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun e(code: Int, label: String?, startTime: Long) {
        (target as zzk).H.u(code, System.currentTimeMillis() - startTime, null, null, label)
    }

    /**
     * Events are dropped silently while no handler is registered. Otherwise the event is turned
     * into JSON and handed to the controller's worker, so the write runs asynchronously.
     */
    override fun onEvent(name: String, params: Bundle) {
        val handler = target as BreadcrumbHandler?
        if (handler != null) {
            try {
                val message = "\$A\$:" + serializeEvent(name, params)
                val core = handler.core
                // Timestamps are relative to the core's start time, not wall-clock time.
                val timestamp = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                val task = LogWriteTask(controller, timestamp, message)
                controller.worker.submit(task)
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Requires the kind 7 LinkedHashMap target. Migrations are grouped by start version, and
     * within each group a TreeMap keeps end versions in ascending order. For 1→2, 1→3 and 2→3 the
     * result is {1: {2, 3}, 2: {3}}.
     */
    fun addMigrations(vararg migrations: Migration) {
        for (migration in migrations) {
            val startVersion = migration.startVersion
            @Suppress("UNCHECKED_CAST")
            val map = target as LinkedHashMap<Any?, Any?>
            val key: Int = startVersion
            var value = map[key]
            if (value == null) {
                value = TreeMap<Any?, Any?>()
                map[key] = value
            }
            @Suppress("UNCHECKED_CAST")
            val versions = value as TreeMap<Any?, Any?>
            val endVersion = migration.endVersion
            // A second migration with the same start and end version replaces the first, and the
            // replacement is logged as a warning.
            if (versions.containsKey(endVersion)) {
                Log.w("ROOM", "Overriding migration " + versions[endVersion] + " with " + migration)
            }
            versions[endVersion] = migration
        }
    }

    @Throws(EndOfFileException::class)
    override fun getUInt16(): Int {
        // Kotlin evaluates the left operand first, so the first byte becomes the high byte; bytes
        // 0x12 then 0x34 give 0x1234, which is 4660.
        return getUInt8().toInt() shl 8 or getUInt8().toInt()
    }

    @Throws(EndOfFileException::class)
    override fun getUInt8(): Short {
        val buffer = target as ByteBuffer
        if (buffer.remaining() < 1) {
            throw EndOfFileException()
        }
        // Masking makes the byte unsigned, so -1 becomes 255 and every result lies in 0 to 255.
        return (buffer.get().toInt() and 0xff).toShort()
    }

    @Throws(IOException::class)
    fun parseResponse(
        context: Context,
        url: String,
        stream: InputStream,
        contentType: String?,
        cacheKey: String?
    ): CompositionResult {
        // A missing content type is treated as JSON.
        var type = contentType
        if (type == null) {
            type = "application/json"
        }
        val isZip = type.contains("application/zip")
        val cache = target as NetworkCache
        val extension: FileExtension
        val result: CompositionResult
        // The body is parsed as a zip archive when the content type names a zip type or when the
        // URL path before any query ends in .lottie; "a/b.lottie?v=2" splits to "a/b.lottie" and
        // takes the zip branch.
        if (!isZip && !type.contains("application/x-zip") && !type.contains("application/x-zip-compressed") &&
            !url.split("\\?".toRegex())[0].endsWith(".lottie")
        ) {
            Logger.debug()
            extension = FileExtension.JSON
            // With a cache key, the stream is first written to a temporary cache file and parsed
            // from that file. Without one, the stream is parsed directly and no cache key is
            // passed on.
            if (cacheKey != null) {
                val file = cache.writeTempCacheFile(url, stream, extension)
                result = CompositionFactory.fromJsonStream(FileInputStream(file.absolutePath), url)
            } else {
                result = CompositionFactory.fromJsonStream(stream, null)
            }
        } else {
            Logger.debug()
            extension = FileExtension.ZIP
            if (cacheKey != null) {
                val file = cache.writeTempCacheFile(url, stream, extension)
                result = CompositionFactory.fromZipStream(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = CompositionFactory.fromZipStream(context, ZipInputStream(stream), null)
            }
        }
        // The temporary file is promoted only when parsing produced a value, so a failed parse
        // never becomes a cached entry.
        if (cacheKey != null && result.value != null) {
            val fileName = NetworkCache.filenameForUrl(url, extension, true)
            val file = File(cache.parentDir(), fileName)
            // Removes every ".temp" in the path to form the final cache file name; a failed rename
            // is only logged, and the parsed result is still returned.
            val newPath = file.absolutePath.replace(".temp", "")
            val newFile = File(newPath)
            val renamed = file.renameTo(newFile)
            newFile.toString()
            Logger.debug()
            if (!renamed) {
                Logger.warning(
                    "Unable to rename cache file " + file.absolutePath + " to " + newFile.absolutePath + "."
                )
            }
        }
        return result
    }

    /**
     * Forwards an insertion of count items at position to the owning list's range observer.
     */
    fun onInserted(position: Int, count: Int) {
        (target as ListOwner).rangeObserver.notifyRangeInserted(position, count)
    }

    fun onRemoved(position: Int, count: Int) {
        (target as ListOwner).rangeObserver.notifyRangeRemoved(position, count)
    }

    override fun accept(client: Any?, source: Any?) {
        val apiClient: ApiClient = client as TelemetryClientImpl
        val taskSource = source as TaskSource
        val service: F_2 = apiClient.service as TelemetryService
        // The parcel holds the interface token, then 1 followed by the data, or 0 alone when there
        // is no data.
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.C)
        val initToken = ParcelCodec.initToken
        val data = target as TelemetryData?
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        }
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is needed. The parcel is recycled
            // even if the transaction throws; in that case the exception propagates and the task
            // result is never set.
            service.B.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        taskSource.setResult(null)
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * In every branch, AdCounter is reset to 0 only when the ad was actually shown and the screen
     * has an ad helper. The branch then continues that screen's own flow.
     */
    override fun onAdClosed(shown: Boolean) {
        when (kind) {
            19 -> {
                val screen = target as AiWelcomeScreen
                if (shown && screen.adHelper != null) {
                    AdCounter.set(0)
                }
                val launchCount = AiWelcomeScreen.launchCount
                screen.openNext()
                return
            }
            22 -> {
                val screen = target as PelmeRaSavedScreen
                if (shown && screen.adHelper != null) {
                    AdCounter.set(0)
                }
                val uri = ImageSaver.savedUri
                if (uri != null) {
                    // Nothing is opened when no image has been saved yet.
                    ImageSaver.open(uri, screen, ScreenCallback(screen, 4))
                }
                return
            }
            26 -> {
                val screen = target as AddImageForEnhancerScreen
                if (shown && screen.adHelper != null) {
                    AdCounter.set(0)
                }
                val intent = Intent(screen, GenerateImageEnhancer::class.java)
                intent.putExtra("img", screen.imagePath)
                screen.startActivity(intent)
                return
            }
            else -> {
                val screen = target as EnhancerSaveScreen
                if (shown && screen.adHelper != null) {
                    AdCounter.set(0)
                }
                screen.rewardUnlocked = true
                // 8 is View.GONE, so the ad view stops taking up layout space once the reward is
                // unlocked.
                screen.binding().adView.visibility = 8
                screen.saveImage()
                return
            }
        }
    }

    /**
     * Copies into the start of the array and returns -1 at end of data, following the stream
     * convention. With 3 bytes left and byteCount 10, it copies 3 and returns 3.
     */
    override fun read(buffer: ByteArray, byteCount: Int): Int {
        val source = target as ByteBuffer
        val count = Math.min(byteCount, source.remaining())
        if (count == 0) {
            return -1
        }
        source.get(buffer, 0, count)
        return count
    }

    override fun skip(total: Long): Long {
        val buffer = target as ByteBuffer
        // Clamps to what remains: with 5 bytes left, a request to skip 100 advances by 5 and
        // returns 5.
        val count = Math.min(buffer.remaining().toLong(), total).toInt()
        (buffer as Buffer).position(buffer.position() + count)
        return count.toLong()
    }

    override fun toString(): String {
        return when (kind) {
            3 -> {
                // Locks on the kind 3 LruLock while building the text; the hit rate falls back to
                // 0 when there were no accesses, so it never divides by zero.
                synchronized(target as LruLock) {
                    val accesses = 0 + 0
                    "LruCache[maxSize=16,hits=0,misses=0,hitRate=" + (if (accesses != 0) 0 * 100 / accesses else 0) + "%]"
                }
            }
            else -> super.toString()
        }
    }

    /**
     * A granted reward unlocks saving, hides the ad view and saves the image. Otherwise a message
     * is posted to the UI thread, and any exception from posting is only printed.
     */
    override fun onRewardResult(granted: Boolean) {
        val screen = target as GalbeRioSavedScreen
        if (granted) {
            screen.rewardUnlocked = true
            screen.binding().adView.visibility = 8
            screen.saveImage()
        } else {
            val message = screen.getString(2132017207)
            try {
                screen.runOnUiThread(MessageTask(screen, message, 1))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Kind 20 wraps the module's application in a new ApplicationWrapper on each call. Other kinds
     * delegate to the held provider and throw IllegalStateException while it is unset.
     */
    override fun get(): Any? {
        when (kind) {
            20 -> {
                val application = (target as ApplicationModule).application as Application
                return ApplicationWrapper(application)
            }
            else -> {
                val delegate = target as DelegateProvider?
                if (delegate == null) {
                    throw IllegalStateException()
                }
                return delegate.get()
            }
        }
    }

    companion object {
        @JvmField
        var instance: ImageStore? = null

        // Builds {"name": ..., "parameters": {...}} from an analytics event.
        @JvmStatic
        @Throws(JSONException::class)
        fun serializeEvent(name: String, params: Bundle): String {
            val event = JSONObject()
            val parameters = JSONObject()
            // Each bundle value is stored as-is; JSONObject.put removes the key for a null value,
            // so null parameters do not appear. For example, "view" with {id=5} gives
            // {"name":"view","parameters":{"id":5}}.
            for (key in params.keySet()) {
                parameters.put(key, params.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }
}
