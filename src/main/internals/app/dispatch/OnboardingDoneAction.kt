/*
 * Routes many unrelated callback interfaces through one object, where the handle fixed at
 * construction decides what target holds and so which callbacks may be used. Each callback casts
 * target to the type it expects, so calling one under a handle whose target has another type
 * throws ClassCastException. Among its duties it peeks ID3 tags ahead of an input, copies streams
 * to files with a pooled buffer, compares list items for a diff, and drives DASH manifest loads.
 * For those loads, errors pick a retry delay, completions reconcile old and new periods and
 * resolve a clock offset, and cancellations are reported.
 */
package app.dispatch

import wiring.FileFilter

import configs.BuiltConfig

import loading.OpenHelperOptions
import loading.CoroutineContext
import loading.DatabaseOpenHelper
import loading.OpenHelperFactory
import loading.HeadersBuilder
import loading.ResourceDrawableLoader

import sessions.SessionEvent

import loadevents.LoadEventRecord

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.internal.client.zzbe
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa
import com.google.android.gms.ads.nonagon.signalgeneration.zzau
import com.google.android.gms.internal.ads.Mc
import com.google.android.gms.internal.ads.iy
import com.google.android.gms.internal.ads.p7_2
import com.obvovex.face.swap.activities.MainActivity
import com.obvovex.face.swap.activities.OnboardingScreen
import com.obvovex.face.swap.activities.pelmera.PelmeRaSavedScreen
import com.obvovex.face.swap.activities.enhancer.EnhancerSaveScreen
import com.obvovex.face.swap.activities.enhancer.GenerateImageEnhancer

import compat.CompatDelegate

import playback.ChunkHolder
import playback.ChunkLoad

import app.enhancer.ui.SaveEnhancedBitmapCoroutine
import app.enhancer.ui.ReportFailureCoroutine

import accessibility.ViewCommand

import java.io.EOFException
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

import transport.EventPriority
import transport.PayloadEncoding
import transport.QueuedEvent
import transport.TransportProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import menu.MenuCallback
import menu.PressHoldButton

import transportruntime.RuntimeTransportProvider

import tasks.ResumeListener
import tasks.SearchBar
import tasks.SuccessListener

import ads.BooleanCallback
import ads.AdCallback

import upstream.BlockedSourceException
import upstream.DataSourceError
import upstream.LoadCallback
import upstream.LoadTask
import upstream.LoaderFailureException
import upstream.ParsingLoad
import upstream.TaskLoader

import parsers.MalformedDataException

import bytes.ParsableBytes
import app.holder.LoaderCache
import cachedloading.CachedModelLoader
import provision.LazyValue
import transform.EventTransformer
import scheduling.ScheduleCallback
import extractor.FramePredicate
import extractor.PeekableInput
import metadata.TagMetadata
import id3.TagDecoder
import retry.RetryDecision
import dash.DashSource
import dash.DateTimeParser
import dash.IsoTimeParser
import manifest.StreamManifest
import mediautil.MediaLog
import mediautil.MediaUtils
import errors.StaleManifestException
import relay.LoadCallbackRelay
import components.ComponentProvider
import deferred.DeferredHandler
import encoding.EncodeOptions
import encoding.FileEncoder
import pooling.BufferPool
import diffing.DiffConfig
import diffing.ItemMatcher
import diffing.ListDiffState
import prefs.AppPrefs
import measurement.EventConnectorImpl
import settings.SettingsSource
import sources.ValueProvider
import analytics.BundleEventListener
import factory.ConfigSource
import drawables.DrawableLoader
import app.activity.AppActions
import app.activity.BitmapConsumer
import app.activity.ToastRunnable

/**
 * handle never changes after construction, but target is a public var; assigning it an object of
 * another type breaks the casts in whichever callbacks that handle serves.
 */
class OnboardingDoneAction(
    @JvmField val handle: Int,
    @JvmField var target: Any?,
) : iy, DeferredHandler, SuccessListener, SearchBar, ResumeListener, OpenHelperFactory, CoroutineContext, FileEncoder,
    ViewCommand, LoadCallback, BooleanCallback, BundleEventListener, AdCallback, MenuCallback, BitmapConsumer,
    ConfigSource {

    /**
     * Builds the default target for a bare handle: 2 gets the 10-byte scratch that peekId3Data
     * reads headers into, 9 a one-count latch released by onFailure, onSuccess or resume, 12 the
     * cache that createLoader wraps, 19 no target, and any other handle an empty HashSet.
     */
    constructor(handle: Int) : this(
        handle,
        when (handle) {
            2 -> ParsableBytes(10)
            9 -> CountDownLatch(1)
            12 -> LoaderCache(11)
            19 -> null
            else -> HashSet<Any?>()
        },
    )

    /**
     * Handle 17 keeps a read-only copy of the headers, so later changes to the builder's map do
     * not show through.
     */
    constructor(builder: HeadersBuilder) : this(17, Collections.unmodifiableMap(HashMap(builder.headers)))

    /**
     * Handle 15 keeps the application's meta-data bundle; when the package has none, Bundle.EMPTY
     * is used instead so isSessionsEnabled still finds a Bundle.
     */
    constructor(context: Context) : this(
        15,
        context.packageManager.getApplicationInfo(context.packageName, 128).metaData ?: Bundle.EMPTY,
    )

    /**
     * Handle 14 wraps the array without copying, reads it big-endian, and uses the limit to cap
     * what readShortAt may read.
     */
    constructor(bytes: ByteArray, limit: Int) : this(
        14,
        ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).limit(limit) as ByteBuffer,
    )

    /**
     * Returns null rather than false when the key is absent, so callers can tell an unset value
     * from an explicit false.
     */
    fun isSessionsEnabled(): Boolean? {
        val bundle = target as Bundle
        return if (bundle.containsKey("firebase_sessions_enabled")) {
            bundle.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }
    }

    fun sendSessionEvent(event: SessionEvent) {
        val provider = (target as LazyValue<*>).get() as TransportProvider
        // The provider is taken from the lazy holder at send time, and each event is scheduled as
        // json at default priority on the transport named for session events.
        val encoding = PayloadEncoding("json")
        val transformer = EventTransformer(9, this)
        (provider as RuntimeTransportProvider).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(QueuedEvent(event, EventPriority.DEFAULT, null), ScheduleCallback(19))
    }

    /**
     * Peeks past every consecutive ID3v2 tag at the current position without consuming input,
     * decoding only the first; returns null when no tag starts there.
     */
    @Throws(IOException::class)
    fun peekId3Data(input: PeekableInput, framePredicate: FramePredicate?): TagMetadata? {
        val scratch = target as ParsableBytes
        var metadata: TagMetadata? = null
        var peekedBytes = 0
        while (true) {
            try {
                // Input too short for a full 10-byte header ends the scan without error.
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            // 4801587 is the "ID3" tag header.
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }
            // Skips the two version bytes and the flags byte, leaving the four-byte size.
            scratch.skipBytes(3)
            // The size is synchsafe, 7 bits per byte, so bytes 00 00 02 01 give 2*128+1 = 257; it
            // excludes the 10-byte header, hence the +10.
            val tagSize = scratch.readSynchSafeInt()
            val totalSize = tagSize + 10
            // Only the first tag is copied whole, header included, and decoded; later tags are
            // skipped by their size alone.
            if (metadata == null) {
                val bytes = ByteArray(totalSize)
                System.arraycopy(scratch.data, 0, bytes, 0, 10)
                input.peekFully(bytes, 10, tagSize, false)
                metadata = TagDecoder(framePredicate).decode(bytes, totalSize)
            } else {
                input.advancePeekPosition(tagSize, false)
            }
            // Two tags of sizes 257 and 100 give peekedBytes 267 + 110 = 377.
            peekedBytes += totalSize
        }
        // Resetting and then advancing leaves the peek position just after all tags while the read
        // position stays where it was.
        input.peekPosition = 0
        input.advancePeekPosition(peekedBytes, false)
        return metadata
    }

    /**
     * options is not consulted; handle 10 builds a drawable loader given this instance, whose
     * loadDrawable, getResourceClass and closeResource serve drawables, and any other handle wraps
     * the LoaderCache target.
     */
    override fun createLoader(options: OpenHelperOptions): DatabaseOpenHelper {
        return when (handle) {
            10 -> ResourceDrawableLoader(target as Context, this)
            else -> { CachedModelLoader(target as LoaderCache) }
        }
    }

    /**
     * Takes the page from the view passed in but moves the pager held in target's E; the move
     * happens only when R is true, and true is returned either way.
     */
    override fun perform(view: View): Boolean {
        val next = (view as ViewPager2).currentItem + 1
        val pager = (target as Mc).E as ViewPager2
        if (pager.R) {
            pager.c(next)
        }
        return true
    }

    /**
     * Only when flag B9 reads true does this log an sgs event tagged with the current c0 count and
     * set b0, which later stops w from retrying.
     */
    override fun b(result: Any?) {
        zzo.zze("Initialized webview successfully for SDKCore.")
        val flag = p7_2.B9
        if (zzbe.zzc().a(flag) as Boolean) {
            val signalGenerator = target as zzau
            val eventLogger = signalGenerator.K
            val pairs = arrayOf(
                Pair("se", "query_g"),
                Pair("ad_format", AdFormat.BANNER.name),
                Pair("rtype", Integer.toString(6)),
                Pair("scar", "true"),
                Pair("sgi_rn", Integer.toString(signalGenerator.c0.get())),
            )
            zzaa.zzd(eventLogger, null, "sgs", *pairs)
            signalGenerator.b0.set(true)
        }
    }

    /**
     * res is ignored; the drawable is resolved from the target Context, passed as both arguments,
     * under the given theme.
     */
    override fun loadDrawable(i: Int, theme: Resources.Theme?, res: Resources?): Any? {
        val c = target as Context
        return DrawableLoader.getDrawable(c, c, i, theme)
    }

    override fun getResourceClass(): Class<*>? = Drawable::class.java

    override fun closeResource(resource: Any?) {
        // A drawable holds nothing that needs releasing.
    }

    /**
     * Forwards the bundle unchanged, with origin clx and event name _ae.
     */
    override fun onEvent(bundle: Bundle) {
        (target as EventConnectorImpl).logEvent("clx", bundle, "_ae")
    }

    /**
     * The save runs on Dispatchers.IO within the enhancer's lifecycleScope, so it is cancelled if
     * that lifecycle is destroyed first.
     */
    override fun onBitmapReady(bitmap: Bitmap) {
        Log.e("BITMAP_TESS", "Downloaded Bitmap: $bitmap")
        val enhancer = target as GenerateImageEnhancer
        enhancer.lifecycleScope.launch(Dispatchers.IO, block = SaveEnhancedBitmapCoroutine(null, bitmap, enhancer))
    }

    override fun onDownloadStarted(imageUrl: String) {
        Log.e("BITMAP_TESS", "Downloading Started of $imageUrl")
    }

    /**
     * Handle 21 expects an OnboardingScreen and every other handle an EnhancerSaveScreen. The
     * counter resets only when ok is true and adsManager is present; intro_done is written
     * whenever adsManager is present, even on failure, and needs AppPrefs.preferences non-null or
     * the !! throws.
     */
    override fun onSaveResult(ok: Boolean) {
        if (handle == 21) {
            val activity = target as OnboardingScreen
            if (ok && activity.adsManager != null) {
                AppPrefs.updateCount(0)
            }
            if (activity.adsManager != null) {
                val preferences = AppPrefs.preferences!!
                preferences.edit().putBoolean("intro_done", true).apply()
            }
            // The onboarding screen always moves on to MainActivity and closes, whatever the
            // outcome.
            AppActions.launchActivity(activity, MainActivity::class.java)
            activity.finish()
        } else {
            val activity = target as EnhancerSaveScreen
            if (ok && activity.adsManager != null) {
                AppPrefs.updateCount(0)
            }
            activity.finish()
        }
    }

    /**
     * Handle 9 releases the latch on failure as well, so a thread waiting on it is not left
     * blocked; other handles report the error on the enhancer's lifecycleScope, whose default
     * dispatcher is the main thread.
     */
    override fun onFailure(e: Exception) {
        if (handle == 9) {
            (target as CountDownLatch).countDown()
        } else {
            (target as GenerateImageEnhancer).lifecycleScope.launch(block = ReportFailureCoroutine(e, null))
        }
    }

    /**
     * With the one-count latch from handle 9, the first of onSuccess, onFailure or resume releases
     * waiters, and later calls change nothing.
     */
    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    /**
     * true marks the screen saved, hides the overlay and shows the image directly; false posts a
     * toast to the UI thread and prints any exception thrown while posting.
     */
    override fun updateProgress(status: Boolean) {
        val act = target as PelmeRaSavedScreen
        if (status) {
            act.isSaved = true
            act.binding.loadingOverlay.visibility = View.GONE
            act.showSavedImage()
        } else {
            val msg = act.getString(2132017207)
            try {
                act.runOnUiThread(ToastRunnable(act, msg, 1))
            } catch (e: Exception) { e.printStackTrace() }
        }
    }

    /**
     * closeAll is ignored; only the given menu is passed on to be closed.
     */
    override fun okSelect(current: PressHoldButton, closeAll: Boolean) {
        (target as CompatDelegate).closeActionMenu(current)
    }

    /**
     * Reports the menu opening to the window callback if one is set, and returns true even when
     * none is.
     */
    override fun openSubMenu(menu: PressHoldButton): Boolean {
        val callback = (target as CompatDelegate).window.callback
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    /**
     * target must be a FileFilter whose first holds a SettingsSource and whose second holds a
     * ValueProvider.
     */
    override fun buildConfig(): BuiltConfig {
        val s = target as FileFilter
        return BuiltConfig(s.first as SettingsSource, s.second as ValueProvider)
    }

    override fun resume() {
        (target as CountDownLatch).countDown()
    }

    /**
     * Stores the provider, null included, so any thread reading the reference sees the latest
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onAvailable(r: ComponentProvider?) {
        (target as AtomicReference<ComponentProvider?>).set(r)
    }

    /**
     * A pair with exactly one null is never matched by areItemsTheSame, so reaching here with one
     * throws AssertionError; two nulls count as equal, and only non-null pairs go to the
     * configured ItemMatcher.
     */
    fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val state = target as ListDiffState
        val oldItem = (state.oldItems as List<*>)[oldPosition]
        val newItem = (state.newItems as List<*>)[newPosition]
        if (oldItem != null && newItem != null) {
            return ((state.config as DiffConfig).settings.itemCallback as ItemMatcher).areContentsTheSame(oldItem, newItem)
        }
        if (oldItem != null || newItem != null) {
            throw AssertionError()
        }
        return true
    }

    /**
     * Two nulls match and a null never matches a non-null; only non-null pairs reach the
     * ItemMatcher.
     */
    fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val state = target as ListDiffState
        val oldItem = (state.oldItems as List<*>)[oldPosition]
        val newItem = (state.newItems as List<*>)[newPosition]
        if (oldItem != null && newItem != null) {
            return ((state.config as DiffConfig).settings.itemCallback as ItemMatcher).areItemsTheSame(oldItem, newItem)
        }
        return oldItem == null && newItem == null
    }

    /**
     * Throws AssertionError when either item is null.
     */
    fun getChangePayload(oldPosition: Int, newPosition: Int) {
        val state = target as ListDiffState
        val oldItem = (state.oldItems as List<*>)[oldPosition]
        val newItem = (state.newItems as List<*>)[newPosition]
        if (oldItem == null || newItem == null) {
            throw AssertionError()
        }
        val itemCallback = (state.config as DiffConfig).settings.itemCallback
    }

    /**
     * Reads two bytes at an absolute offset without moving the position: with limit 10, offset 8
     * reads bytes 8 and 9, while offset 9 leaves one byte and yields -1.
     */
    fun readShortAt(offset: Int): Short {
        val buffer = target as ByteBuffer
        return if (buffer.remaining() - offset >= 2) buffer.getShort(offset) else (-1).toShort()
    }

    // -9223372036854775807L marks an unset time or delay.
    override fun onLoadError(task: LoadTask, error: IOException, errorCount: Int): RetryDecision {
        // Handle 18 serves manifest loads for a DashSource; any other handle serves chunk loads.
        return when (handle) {
            18 -> {
                val load = task as ParsingLoad
                val source = target as DashSource
                val idCounter = LoadEventRecord.idCounter
                val loadTaskId = load.loadTaskId
                val uri = load.dataSource.lastOpenedUri
                val eventInfo = LoadEventRecord()
                val retryDelayMs: Long = run delay@{
                    // Malformed data, missing files, blocked sources and loader failures are fatal
                    // at once.
                    if (error !is MalformedDataException && error !is FileNotFoundException &&
                        error !is BlockedSourceException && error !is LoaderFailureException
                    ) {
                        val defaultReason = DataSourceError.defaultReason
                        var cause: Throwable? = error
                        // Walks the whole cause chain, so a DataSourceError with reason 2008
                        // wrapped at any depth is fatal too.
                        while (cause != null) {
                            if (cause is DataSourceError && cause.reason == 2008) {
                                return@delay -9223372036854775807L
                            }
                            cause = cause.cause
                        }
                        // Linear backoff capped at 5 s: errorCount 1 retries at once, 3 waits 2000
                        // ms, and 7 or more waits 5000 ms.
                        return@delay Math.min((errorCount - 1) * 1000, 5000).toLong()
                    }
                    -9223372036854775807L
                }
                val decision = if (retryDelayMs == -9223372036854775807L) {
                    TaskLoader.NO_RETRY_FATAL
                } else {
                    RetryDecision(0, retryDelayMs, false)
                }
                // The error is reported as cancelling the load exactly when no retry follows.
                val cancelled = !decision.isRetry()
                source.eventDispatcher.loadError(eventInfo, load.type, error, cancelled)
                decision
            }
            else -> {
                val chunkLoad = task as ChunkLoad
                val holder = target as ChunkHolder
                if (!holder.released) {
                    val tracker = holder.tracker
                }
                // Chunk loads are never retried, whatever the error.
                TaskLoader.NO_RETRY
            }
        }
    }

    override fun onLoadCompleted(task: LoadTask, elapsedRealtime: Long, loadDuration: Long) {
        when (handle) {
            18 -> {
                val load = task as ParsingLoad
                val source = target as DashSource
                val idCounter = LoadEventRecord.idCounter
                val loadTaskId = load.loadTaskId
                val uri = load.dataSource.lastOpenedUri
                val eventInfo = LoadEventRecord()
                // Completion is reported before the manifest is checked, so even a manifest
                // rejected below counts as a completed load.
                source.eventDispatcher.loadCompleted(eventInfo, load.type)
                val newManifest = load.result as StreamManifest
                val oldManifest = source.manifest
                // With no earlier manifest there are no periods to drop.
                val oldPeriodCount = if (oldManifest == null) 0 else oldManifest.periods.size
                val newStartMs = newManifest.getPeriod(0).startMs
                var removedPeriodCount = 0
                // Counts leading old periods that start before the new manifest's first period;
                // old starts of 0, 10000 and 20000 ms against a new start of 10000 give 1.
                while (removedPeriodCount < oldPeriodCount &&
                    source.manifest!!.getPeriod(removedPeriodCount).startMs < newStartMs
                ) {
                    removedPeriodCount++
                }
                run manifestCheck@{
                    if (newManifest.dynamic) {
                        // If more old periods remain than the new manifest holds, it is out of
                        // sync and falls to the retry path below.
                        if (oldPeriodCount - removedPeriodCount > newManifest.periods.size) {
                            MediaLog.warn("DashMediaSource", "Loaded out of sync manifest")
                        } else {
                            val expiredPublishTimeUs = source.expiredPublishTimeUs
                            // Publish time is in ms and the expiry in µs, hence the ×1000; a
                            // manifest that is newer, or checked against no expiry, resets the
                            // stale counter and is accepted.
                            if (expiredPublishTimeUs == -9223372036854775807L ||
                                newManifest.publishTimeMs * 1000L > expiredPublishTimeUs
                            ) {
                                source.staleReloadAttempt = 0
                                return@manifestCheck
                            }
                            MediaLog.warn(
                                "DashMediaSource",
                                "Loaded stale dynamic manifest: " + newManifest.publishTimeMs + ", " + source.expiredPublishTimeUs,
                            )
                        }
                        // The counter is post-incremented, so the first stale reload waits 0 ms
                        // and the second 1000 ms, capped at 5000, until minRetryCount reloads are
                        // used; none of these paths adopts the new manifest.
                        if (source.staleReloadAttempt++ < source.errorPolicy.minRetryCount(load.type)) {
                            val delayMs = Math.min((source.staleReloadAttempt - 1) * 1000, 5000).toLong()
                            source.handler.postDelayed(source.refreshRunnable, delayMs)
                            return
                        }
                        // After the last allowed reload the source is marked failed and keeps its
                        // old manifest.
                        source.fatalError = StaleManifestException()
                        return
                    }
                }
                source.manifest = newManifest
                val loadPending = source.manifestLoadPending
                // A pending-load flag survives only for dynamic manifests; a static one clears it.
                source.manifestLoadPending = newManifest.dynamic and loadPending
                // Start time is derived back from the end: elapsedRealtime 5000 with loadDuration
                // 300 gives 4700.
                source.loadStartTimestamp = elapsedRealtime - loadDuration
                source.loadEndTimestamp = elapsedRealtime
                // Under the lock, manifestUri is replaced only if it is still the very object this
                // load used, taking the manifest's own location or else the URI last opened.
                synchronized(source.manifestLock) {
                    if (load.dataSpec.uri === source.manifestUri) {
                        val location = source.manifest!!.location
                        source.manifestUri = location ?: load.dataSource.lastOpenedUri
                    }
                }
                // Only the first manifest of a dynamic stream resolves a clock offset: direct
                // schemes parse the time inline, HTTP schemes start a timing load, NTP or missing
                // timing go to syncWithNtp, and an unknown scheme is logged and processed.
                if (oldPeriodCount == 0) {
                    val manifest = source.manifest!!
                    if (manifest.dynamic) {
                        val timing = manifest.timing
                        if (timing != null) {
                            val scheme = timing.scheme
                            if (MediaUtils.areEqual(scheme, "urn:mpeg:dash:utc:direct:2014") ||
                                MediaUtils.areEqual(scheme, "urn:mpeg:dash:utc:direct:2012")
                            ) {
                                try {
                                    // Offset is server time minus local load end: a parsed 1000000
                                    // ms against loadEndTimestamp 400000 gives 600000.
                                    source.elapsedRealtimeOffset = MediaUtils.parseDateTime(timing.value) - source.loadEndTimestamp
                                    source.processManifest(true)
                                } catch (e: MalformedDataException) {
                                    MediaLog.error("DashMediaSource", "Failed to resolve time offset.", e)
                                    source.processManifest(true)
                                }
                            } else if (MediaUtils.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2014") ||
                                MediaUtils.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2012")
                            ) {
                                // Both HTTP schemes fetch timing.value as a URI and differ only in
                                // the parser applied to the response.
                                val parser = IsoTimeParser()
                                val dataSource = source.dataSource
                                val timingUri = Uri.parse(timing.value)
                                val timingLoad = ParsingLoad(dataSource, timingUri, 5, parser)
                                val relay = LoadCallbackRelay(20, source)
                                source.loader.startLoading(timingLoad, relay, 1)
                                val dataRequest = timingLoad.dataSpec
                                val startInfo = LoadEventRecord(dataRequest)
                                source.eventDispatcher.loadStarted(
                                    startInfo, timingLoad.type, -1, null, 0, null,
                                    -9223372036854775807L, -9223372036854775807L,
                                )
                            } else if (MediaUtils.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") ||
                                MediaUtils.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")
                            ) {
                                val parser = DateTimeParser(0)
                                val dataSource = source.dataSource
                                val timingUri = Uri.parse(timing.value)
                                val timingLoad = ParsingLoad(dataSource, timingUri, 5, parser)
                                val relay = LoadCallbackRelay(20, source)
                                source.loader.startLoading(timingLoad, relay, 1)
                                val dataRequest = timingLoad.dataSpec
                                val startInfo = LoadEventRecord(dataRequest)
                                source.eventDispatcher.loadStarted(
                                    startInfo, timingLoad.type, -1, null, 0, null,
                                    -9223372036854775807L, -9223372036854775807L,
                                )
                            } else if (MediaUtils.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2014") ||
                                MediaUtils.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2012")
                            ) {
                                source.syncWithNtp()
                            } else {
                                MediaLog.error(
                                    "DashMediaSource", "Failed to resolve time offset.",
                                    IOException("Unsupported UTC timing scheme"),
                                )
                                source.processManifest(true)
                            }
                        } else {
                            // A dynamic manifest without timing information falls back to NTP.
                            source.syncWithNtp()
                        }
                    } else {
                        source.processManifest(true)
                    }
                } else {
                    // Later manifests shift firstPeriodId by the dropped periods: dropping 1
                    // period with firstPeriodId 4 gives 5.
                    source.firstPeriodId += removedPeriodCount
                    source.processManifest(true)
                }
            }
            else -> {
                val chunkLoad = task as ChunkLoad
            }
        }
    }

    /**
     * Copies the whole stream into file through a 64 KiB buffer taken from the pool; returns true
     * only if every byte was written and the output closed, and leaves the input stream open.
     */
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val input = data as InputStream
        val bufferPool = target as BufferPool
        val buffer = bufferPool.obtain(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            output.close()
            success = true
        } catch (e: IOException) {
            // An IOException is swallowed and logged only when debug logging is enabled for the
            // tag; the result then stays false.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Closes again on every path, ignoring errors, and always returns the buffer to the
            // pool.
            if (output != null) {
                try {
                    output.close()
                } catch (e: IOException) {
                }
            }
            bufferPool.release(buffer)
        }
        return success
    }

    /**
     * Logs the failure and an sgf event carrying the error message and current c0 count. A retry
     * through w1 happens only when flag B9 is on, b has not set b0, and the count read before
     * incrementing is below C9's value: if c0 starts at 0 and that value is 3, the first three
     * failures retry and the fourth does not.
     */
    override fun w(error: Throwable) {
        zzv.zzp().h("SignalGeneratorImpl.initializeWebViewForSignalCollection", error)
        val signalGenerator = target as zzau
        val eventLogger = signalGenerator.K
        val retryCounter = signalGenerator.c0
        val pairs = arrayOf(
            Pair("sgf_reason", error.message),
            Pair("se", "query_g"),
            Pair("ad_format", AdFormat.BANNER.name),
            Pair("rtype", Integer.toString(6)),
            Pair("scar", "true"),
            Pair("sgi_rn", Integer.toString(retryCounter.get())),
        )
        zzaa.zzd(eventLogger, null, "sgf", *pairs)
        zzo.zzh("Failed to initialize webview for loading SDKCore. ", error)
        val flag = p7_2.B9
        if (zzbe.zzc().a(flag) as Boolean && !signalGenerator.b0.get()) {
            val attempt = retryCounter.getAndIncrement()
            val maxAttempts = p7_2.C9
            if (attempt < (zzbe.zzc().a(maxAttempts) as Int)) {
                signalGenerator.w1()
            }
        }
    }

    /**
     * Only manifest loads under handle 18 report cancellation; released is not consulted.
     */
    override fun onLoadCanceled(task: LoadTask, elapsedRealtime: Long, loadDuration: Long, released: Boolean) {
        when (handle) {
            18 -> {
                val load = task as ParsingLoad
                val source = target as DashSource
                val idCounter = LoadEventRecord.idCounter
                val loadTaskId = load.loadTaskId
                val uri = load.dataSource.lastOpenedUri
                val eventInfo = LoadEventRecord()
                source.eventDispatcher.loadCanceled(
                    eventInfo, load.type, -1, null, 0, null,
                    -9223372036854775807L, -9223372036854775807L,
                )
            }
            else -> {
                val chunkLoad = task as ChunkLoad
            }
        }
    }

    /**
     * Volatile, so a value written on one thread is visible to reads on any other.
     */
    companion object {
        @Volatile
        @JvmField
        var instance: OnboardingDoneAction? = null
    }
}
