/*
 * Adapts one object to many unrelated callback, factory and reader interfaces. Each method casts
 * the untyped delegate to the one type it needs, so an instance only supports the methods that
 * match the object it was built with; any other method throws ClassCastException. The kind code
 * picks the delegate in the kind-only constructor, and it picks a branch in onSaveResult and
 * createModelLoader. For bundle-backed instances, getParam is the single lookup that the typed
 * getters and getLocalizedText build on. The ClipData and Bundle constructors fix kind at 27 and
 * 4.
 */
package app.bridge

import audio.AudioEventTask
import audio.AudioRenderer
import audio.ContentInfoBuilders

import recycler.BoundsCallback
import recycler.ItemLayout
import recycler.ItemLayoutParams

import loader.AssetFetcherFactory
import loader.DatabaseOpenHelper
import loader.LocalModelLoader
import loader.OpenHelperFactory
import loader.OpenHelperOptions
import loader.UriFetcherFactory
import loader.UriModelLoader

import startup.Defaults

import android.content.ClipData
import android.content.ContentResolver
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.webkit.WebView

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.DataRewinder
import com.bumptech.glide.load.data.a_2
import com.bumptech.glide.load.data.j
import com.google.android.gms.ads.nonagon.signalgeneration.zzbk
import com.google.android.gms.internal.ads.Gy
import com.google.android.gms.internal.ads.Mc
import com.google.android.gms.internal.ads.Xs
import com.google.android.gms.internal.ads.Yt
import com.google.android.gms.internal.ads.iy
import com.google.android.gms.internal.ads.lt
import com.google.android.gms.internal.ads.nk
import com.google.android.gms.internal.ads.y4_2
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.pelmera.BackgroundApiRemovalScreen
import com.obvovex.face.swap.activities.pelmera.PelmeRaSavedScreen
import com.obvovex.face.swap.activities.pelmera.GeneratePelmeRa
import com.obvovex.face.swap.activities.enhancer.EnhancerSaveScreen
import com.obvovex.face.swap.activities.swap.GalbeRioSavedScreen
import com.obvovex.face.swap.activities.swap.GeneratePhotoSwapScreen

import compat.PanelState
import compat.WindowDelegate

import swapflow.BitmapLoadedTask
import swapflow.FailureTask
import swapflow.SaveFinishedCallback

import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.EnumSet
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import menu.MenuCallback
import menu.MenuTree

import wiring.ProviderBundle

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import tasks.FailureListener

import handlers.AsyncHandlers
import collections.BoundedMap
import providers.ValueSource
import imageheader.ByteReader
import imageheader.EndOfStreamException
import reflection.InstanceFactory
import accessibility.ViewCommand
import checkpoints.Checkpoint
import messaging.MessageSink
import messaging.ResultListener
import messaging.SaveListener
import content.ContentBuilder
import content.ContentPayload
import content.PlatformContent
import imaging.DownloadCallback
import imaging.MessageRunnable
import imaging.SavedImages
import enhance.EnhanceCallback
import jsonerrors.JsonTypeException
import logging.Logger
import playback.PlaybackWorker
import sources.Source
import scheduling.Assembly
import scheduling.Component
import settings.Settings
import ports.MessagePort
import messages.JsMessage
import peers.PeerFactory
import sessions.SessionRegistry
import prefs.AppPrefs
import boundary.BoundaryCasts

/**
 * kind is read only by onSaveResult and createModelLoader after construction. delegate is mutable,
 * so its runtime type, not kind, decides which casts succeed.
 */
class MultiTypeDelegate(val kind: Int, var delegate: Any?) :

    WebMessageListenerBoundaryInterface, iy, BoundsCallback, ValueSource, OpenHelperFactory, UriFetcherFactory,
    AssetFetcherFactory, ByteReader, DataRewinder<Any>, InstanceFactory, ViewCommand,
    FailureListener, ProviderFactory, Checkpoint, ResultListener, MenuCallback, SaveListener, ContentBuilder,
    DownloadCallback {

    /**
     * Any kind not handled by createDelegate (all but 8, 12, 19 and 20) gets a null delegate, so
     * every method that casts it will throw.
     */
    constructor(kind: Int) : this(kind, createDelegate(kind))

    companion object {
        // Maps a kind code to a fresh delegate: 8 gives an empty ArrayDeque, 12 gives
        // Defaults.create(), 19 gives BoundedMap(5, 1f, false), and 20 gives a Handler on the main
        // looper.
        private fun createDelegate(kind: Int): Any? = when (kind) {
            8 -> ArrayDeque<Any?>()
            12 -> Defaults.create()
            19 -> BoundedMap(5, 1f, false)
            20 -> {
                val looper = Looper.getMainLooper()
                // On API 28 and later AsyncHandlers.create is used. Older versions reach the
                // three-argument constructor by reflection, passing a null callback and true for
                // the boolean.
                if (Build.VERSION.SDK_INT >= 28) AsyncHandlers.create(looper)
                else try {
                    // Handler(Looper, Callback, boolean) is hidden below API 28
                    Handler::class.java.getDeclaredConstructor(
                        *arrayOf(
                            Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                        )
                    ).newInstance(looper, null, true) as Handler
                } catch (e: InvocationTargetException) {
                    // Anything the constructor itself threw is rethrown unchanged if it is
                    // unchecked, and wrapped in RuntimeException otherwise, so reflection does not
                    // hide the real failure.
                    val cause = e.cause
                    if (cause is RuntimeException) throw cause
                    if (cause is Error) throw cause
                    throw RuntimeException(cause)
                } catch (e: Exception) {
                    // Only the three reflection-lookup failures fall back to a plain Handler; any
                    // other exception propagates.
                    if (e !is IllegalAccessException && e !is InstantiationException && e !is NoSuchMethodException) throw e
                    android.util.Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                    // This fallback Handler is built without the boolean flag.
                    Handler(looper)
                }
            }
            else -> null
        }

        @JvmStatic
        fun isNotificationFlagged(data: Bundle): Boolean {
            // The key is checked in both its short form and its "gcm.notification." form. A
            // missing key yields null, which never equals "1".
            return ("1" == data.getString("gcm.n.e")) || ("1" == data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")))
        }

        @JvmStatic
        fun stripNotificationPrefix(key: String): String {
            // Six is the length of "gcm.n.", so "gcm.n.title" becomes "title". Keys without that
            // prefix are returned as they are.
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }
    }

    override fun getCount(): Int {
        return (delegate as ItemLayout).getStartPadding()
    }

    /**
     * Extends the view's right edge outward by its inset and right margin. For example, right 100,
     * inset 4 and margin 8 give 112. A null view throws.
     */
    override fun getRightOffset(view: View?): Int {
        return view!!.right + (view.layoutParams as ItemLayoutParams).insets.right + (view.layoutParams as ItemLayoutParams).rightMargin
    }

    /**
     * Accepts "1" or any casing of "true". A missing key gives null, which parseBoolean treats as
     * false.
     */
    fun getBoolParam(key: String): Boolean {
        val value = getParam(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * A missing or empty value gives null silently. A value that does not parse, such as "1.5", is
     * logged and also gives null. "12" gives 12.
     */
    fun getIntParam(key: String): Int? {
        val value = getParam(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                android.util.Log.w("NotificationParams", "Couldn't parse value of ${stripNotificationPrefix(key)}($value) into an int")
            }
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun createEnumSet(): Any? {
        // The delegate must be a parameterized Type such as EnumSet<E>. A raw class, or an
        // argument that is a wildcard or type variable rather than a Class, throws
        // JsonTypeException.
        val type = delegate as Type
        if (type !is ParameterizedType) throw JsonTypeException("Invalid EnumSet type: ${type.toString()}")
        val type1 = type.actualTypeArguments[0]
        if (type1 !is Class<*>) throw JsonTypeException("Invalid EnumSet type: ${type.toString()}")
        return EnumSet.noneOf(type1 as Class<Nothing>)
    }

    /**
     * Empty or missing values give null silently. Malformed JSON is logged and also gives null, so
     * callers cannot tell the two cases apart.
     */
    fun getJsonArrayParam(key: String): JSONArray? {
        val value = getParam(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                android.util.Log.w("NotificationParams", "Malformed JSON for key ${stripNotificationPrefix(key)}: $value, falling back to default")
            }
        }
        return null
    }

    /**
     * Resolves text in this order: the literal value under key, then a string resource named by
     * key+"_loc_key", formatted with key+"_loc_args" if present. Each failed step logs where it
     * applies and returns null.
     */
    fun getLocalizedText(res: Resources, packageName: String, key: String): String? {
        val messageText = getParam(key)
        if (!TextUtils.isEmpty(messageText)) return messageText
        
        val locKeyParam = getParam(key + "_loc_key")
        if (TextUtils.isEmpty(locKeyParam)) return null
        
        // getIdentifier returns 0 when no string resource of that name exists in the package.
        val resId = res.getIdentifier(locKeyParam, "string", packageName)
        if (resId == 0) {
            android.util.Log.w("NotificationParams", "${stripNotificationPrefix("${key}_loc_key")} resource not found: $key Default value will be used.")
            return null
        }
        
        // If the args JSON is malformed it counts as absent, and the resource is returned
        // unformatted.
        val argsJson = getJsonArrayParam("${key}_loc_args")
        val args = if (argsJson != null) {
            val argsLength = argsJson.length()
            // Each element becomes its string form, so ["a", 3] turns into the arguments "a" and
            // "3".
            Array(argsLength) { i -> argsJson.optString(i) }
        } else null

        return if (args != null) {
            try {
                // Fewer args than format placeholders, or args of the wrong type, throw an
                // IllegalFormatException, which is caught here. Extra args are ignored by String.format.
                res.getString(resId, *args)
            } catch (e: java.util.IllegalFormatException) {
                android.util.Log.w("NotificationParams", "Missing format argument for ${stripNotificationPrefix(key)}: ${args.contentToString()} Default value will be used.", e)
                null
            }
        } else {
            res.getString(resId)
        }
    }

    /**
     * The long "gcm.notification." form is tried only when the short "gcm.n." key is absent and
     * the long key exists. For example, a missing "gcm.n.title" falls back to
     * "gcm.notification.title".
     */
    fun getParam(key: String): String? {
        val data = delegate as Bundle
        var keyToUse = key
        if (!data.containsKey(keyToUse) && keyToUse.startsWith("gcm.n.")) {
            val newKey = if (!keyToUse.startsWith("gcm.n.")) keyToUse else keyToUse.replace("gcm.n.", "gcm.notification.")
            if (data.containsKey(newKey)) {
                keyToUse = newKey
            }
        }
        // Bundle.getString returns null both for an absent key and for a value that is not a
        // String.
        return data.getString(keyToUse)
    }

    /**
     * The error is always logged. It is forwarded only when the dispatcher has a handler, posted
     * as an AudioEventTask with code 6, so the event runs on that handler's thread.
     */
    fun onAudioSinkError(exception: Exception) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", exception)
        val res = (delegate as AudioRenderer).eventDispatcher
        val eventDispatcher = res.handler
        if (eventDispatcher != null) {
            eventDispatcher.post(AudioEventTask(res, exception, 6))
        }
    }

    fun filterBundle(): Bundle {
        val original = delegate as Bundle
        // The copy is filtered while the original's keySet is iterated. Removing from a different
        // bundle than the one being iterated avoids modifying the set mid-loop.
        val filtered = Bundle(original)
        for (key in original.keySet()) {
            // Keeps only "from" and keys starting with "google.c.a.". Everything else is removed
            // from the copy.
            if (key != "from" && !key.startsWith("google.c.a.")) {
                filtered.remove(key)
            }
        }
        return filtered
    }

    override fun ensureNoError() {
        val h = delegate as PlaybackWorker
        // Waits on ready before reading pendingError, so a stored error is seen only after that
        // wait returns. The error is thrown to the caller.
        h.ready.block()
        h.pendingError?.let { throw it }
    }

    override fun b(event: Any?) {
        val lock = delegate as nk
        event as zzbk
        // N0 runs while holding the delegate's monitor, so it is serialized with w below, which
        // locks the same object.
        synchronized(lock) {
            lock.N0(y4_2(17, event))
        }
    }

    override fun cleanup() { }

    /**
     * The delegate creates the provider for the given view, and BoundaryCasts.cast returns it as
     * WebViewProviderBoundaryInterface.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return BoundaryCasts.cast(
            WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    /**
     * Finds the panel whose menu is the root of the given menu. If the given menu is a submenu,
     * the panel-closed callback fires and the panel closes with true; otherwise it closes with the
     * caller's z.
     */
    override fun updatePanel(menu: MenuTree, z: Boolean) {
        val lk = menu.getRoot()
        val boolean = lk !== menu
        
        val windowDelegate = delegate as WindowDelegate
        var found: PanelState? = null
        // A null panels list counts as empty, so no panel is found and the method returns early.
        val length = windowDelegate.panels?.size ?: 0
        for (i in 0 until length) {
            val panel = windowDelegate.panels?.get(i)
            if (panel != null && panel.menu === lk) {
                found = panel
                break
            }
        }
        
        if (found == null) return
        if (boolean) {
            windowDelegate.callOnPanelClosed(found.featureId, found, lk)
            windowDelegate.closePanel(found, true)
        } else {
            windowDelegate.closePanel(found, z)
        }
    }

    override fun scrollPrevious(view: View?): Boolean {
        // The target index comes from the passed view's current item minus one, but the move is
        // applied to the delegate's E. It happens only while R is true, and the method returns
        // true either way.
        val currentItem = (view as ViewPager2).currentItem - 1
        val viewPager = (delegate as Mc).E as ViewPager2
        if (viewPager.R) {
            viewPager.c(currentItem)
        }
        return true
    }

    override fun buildContentInfo(): ContentPayload {
        // Builds the ContentInfo from the delegate's builder and wraps it twice. The delegate must
        // be a ContentInfo.Builder, as set up by the ClipData constructor.
        return ContentPayload(PlatformContent((delegate as ContentInfo.Builder).build()))
    }

    override fun dispatchMessage(nativeObject: JsMessage) {
        (delegate as MessageSink).accept(nativeObject)
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryCasts.cast(
            StaticsBoundaryInterface::class.java, (delegate as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun getSupportedFeatures(): Array<String> {
        // A fixed list that does not depend on the delegate, unlike listFeatures, which asks the
        // factory.
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun getUInt16(): Int {
        // Big-endian: Kotlin evaluates left to right, so the first byte read is the high one.
        // Bytes 0x12 then 0x34 give 0x1234 (4660).
        return getUInt8().toInt() shl 8 or getUInt8().toInt()
    }

    override fun getUInt8(): Short {
        // read returns 0 to 255 for a byte or -1 at end, so a valid result always fits in a Short.
        val result = (delegate as InputStream).read()
        if (result == -1) throw EndOfStreamException()
        return result.toShort()
    }

    override fun onBitmapLoaded(resource: Bitmap) {
        Log.e("BITMAP_TESS", "Downloaded Bitmap: $resource")
        val context = delegate as GeneratePhotoSwapScreen
        // Runs on the IO dispatcher inside the activity's lifecycleScope, so the task is cancelled
        // when that lifecycle is destroyed.
        context.lifecycleScope.launch(Dispatchers.IO, block = BitmapLoadedTask(null, resource, context))
    }

    override fun listFeatures(): Array<String> {
        return (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Space is the full width minus only the end padding. getCount reports the start padding
     * separately.
     */
    override fun getAvailableSpace(): Int {
        val view = delegate as ItemLayout
        return view.width - view.getEndPadding()
    }

    /**
     * Like setLinkUri and setSource, this requires the kind-27 ContentInfo.Builder delegate.
     */
    override fun applyExtras(extras: Bundle) {
        ContentInfoBuilders.setExtras(delegate as ContentInfo.Builder, extras)
    }

    override fun buildRequest(): Any {
        val builder = delegate as ProviderBundle
        // Each builder field is cast to a non-null type, so a null or wrongly typed field throws
        // instead of producing a partial Assembly.
        return Assembly(
            builder.firstSource as Source,
            builder.secondSource as Source,
            builder.thirdSource as Source,
            builder.fourthSource as Source,
            builder.firstComponent as Component,
            builder.secondComponent as Component,
            builder.settings as Settings
        )
    }

    override fun openUri(uri: Uri): DataFetcher<*> {
        return a_2(delegate as ContentResolver, uri, 0)
    }

    override fun onUrlLoaded(url: String) {
        Log.e("BITMAP_TESS", "Downloading Started of $url")
    }

    /**
     * Every branch resets the counter only on a successful save. Kind 22 continues to the next
     * screen either way, kind 23 updates the screen, and any other kind tries to share the last
     * saved image.
     */
    override fun onSaveResult(result: Boolean) {
        when (kind) {
            22 -> {
                val activity = delegate as BackgroundApiRemovalScreen
                // Resetting needs both success and a non-null appPrefs. The next screen starts
                // whatever the result was.
                if (result && activity.appPrefs != null) {
                    AppPrefs.setCounter(0)
                }
                val intent = Intent(activity, GeneratePelmeRa::class.java)
                // The image path is handed to the next screen under the "img" extra.
                intent.putExtra("img", activity.imagePath)
                activity.startActivity(intent)
            }
            23 -> {
                val activity = delegate as PelmeRaSavedScreen
                if (result && activity.appPrefs != null) {
                    AppPrefs.setCounter(0)
                }
                activity.isSaved = true
                activity.getBinding().saveProgress.visibility = View.GONE
                activity.showSaved()
            }
            else -> {
                val activity = delegate as GalbeRioSavedScreen
                if (result) {
                    // If the singleton or its preferences are missing, a new AppPrefs(18) replaces
                    // the instance. Preferences are opened in mode 0 only when they are still
                    // null, so existing preferences are kept.
                    val current = AppPrefs.instance
                    if (current == null || AppPrefs.preferences == null) {
                        val prefs = AppPrefs(18)
                        if (AppPrefs.preferences == null) {
                            AppPrefs.preferences = activity.getSharedPreferences(activity.getString(R.string.menu_samsung_engraving_plugin), 0)
                        }
                        AppPrefs.instance = prefs
                    }
                    if (AppPrefs.instance != null) {
                        AppPrefs.setCounter(0)
                    }
                }
                // Sharing depends only on a saved URI being present, not on result.
                SavedImages.lastUri?.let { SavedImages.shareImage(it, activity, SaveFinishedCallback(activity, 0)) }
            }
        }
    }

    override fun onFailure(exception: Exception) {
        val activity = delegate as GeneratePhotoSwapScreen
        // No dispatcher is given, so FailureTask runs on lifecycleScope's default main dispatcher.
        activity.lifecycleScope.launch(block = FailureTask(exception, null))
    }

    override fun onPostMessage(view: WebView?, messageObject: InvocationHandler, sourceOrigin: Uri?, isMainFrame: Boolean, replyProxy: InvocationHandler) {
        val libMessage = BoundaryCasts.cast(WebMessageBoundaryInterface::class.java, messageObject) as WebMessageBoundaryInterface
        val libPorts = libMessage.ports
        val appPorts = Array(libPorts.size) { i ->
            val port = libPorts[i]
            MessagePort(18, false).apply {
                boundary = BoundaryCasts.cast(WebMessagePortBoundaryInterface::class.java, port) as WebMessagePortBoundaryInterface
            }
        }
        // When the array-buffer feature is supported, the typed payload is read: 0 for string, 1
        // for array buffer, and any other type gives a null message, which is then ignored.
        // Otherwise the plain data string is used.
        val message = if (Features.arrayBuffer.isSupported()) {
            val payload = BoundaryCasts.cast(WebMessagePayloadBoundaryInterface::class.java, libMessage.messagePayload) as WebMessagePayloadBoundaryInterface
            when (payload.type) {
                0 -> JsMessage(payload.asString)
                1 -> JsMessage(payload.asArrayBuffer)
                else -> null
            }
        } else {
            JsMessage(libMessage.data)
        }
            
        if (message != null) {
            val replyProxyHandler: IsomorphicObjectBoundaryInterface = BoundaryCasts.cast(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            val replyProxyPeer = replyProxyHandler.getOrCreatePeer(PeerFactory(3, replyProxyHandler)) as ReplyProxy
            val service = delegate as lt
            val type = message.type
            // Only string messages (type 0) are processed; an array-buffer message throws
            // IllegalStateException here.
            if (type != 0) {
                throw IllegalStateException(
                    "Wrong data accessor type detected. " + (if (type != 1) "Unknown" else "ArrayBuffer") + " expected, but got String"
                )
            }
            try {
                // Expects input like {"method":"startSession","data":{"adSessionId":"s1"}}. A
                // missing key or malformed JSON raises JSONException, which the catch below
                // handles without rethrowing.
                val data = JSONObject(message.data)
                val method = data.getString("method")
                val sessionId = data.getJSONObject("data").getString("adSessionId")
                val registry = service.B as SessionRegistry
                
                // Any method other than "startSession" or "finishSession" is parsed and then
                // ignored.
                if (method == "startSession") {
                    SessionRegistry.startSession(registry, sessionId)
                } else if (method == "finishSession") {
                    @Suppress("UNCHECKED_CAST")
                    val sessions = registry.sessions as HashMap<String, Yt>
                    // An unknown session id is ignored. A known session gets a() before its entry
                    // is removed from the map.
                    val session = sessions[sessionId]
                    if (session != null) {
                        session.a()
                        sessions.remove(sessionId)
                    }
                }
            } catch (e: JSONException) {
                Xs.n(e, "Error parsing JS message in JavaScriptSessionService.")
            }
        }
    }

    override fun createModelLoader(multiFactory: OpenHelperOptions): DatabaseOpenHelper {
        // Kind 9 wraps the AssetManager delegate, kind 10 builds a Uri-to-InputStream loader from
        // the options and pairs it with the Resources delegate, and every other kind returns a
        // UriModelLoader.
        return when (kind) {
            9 -> {
                LocalModelLoader(0, delegate as AssetManager, this)
            }
            10 -> {
                val loader = multiFactory.build(Uri::class.java, InputStream::class.java)
                LocalModelLoader(delegate as Resources, loader)
            }
            else -> {
                UriModelLoader(this)
            }
        }
    }

    override fun getLeftOffset(view: View?): Int {
        // The mirror of getRightOffset: left 20, inset 4 and margin 8 give 8. A null view throws.
        return view!!.left - (view.layoutParams as ItemLayoutParams).insets.left - (view.layoutParams as ItemLayoutParams).leftMargin
    }

    override fun rewindAndGet(): Any {
        val buffer = delegate as ByteBuffer
        // Only the position moves back to 0, and the same buffer object is returned, so every
        // caller shares its position.
        buffer.position(0)
        return buffer
    }

    /**
     * Keeps reading until length bytes are filled or the stream ends. If length is 10 and 6 bytes
     * remain, it returns 6 and the next call throws. A length of 0 returns 0 without reading.
     */
    override fun read(buffer: ByteArray, length: Int): Int {
        var totalRead = 0
        var lastRead = 0
        while (totalRead < length) {
            lastRead = (delegate as InputStream).read(buffer, totalRead, length - totalRead)
            if (lastRead == -1) break
            totalRead += lastRead
        }
        if (totalRead == 0 && lastRead == -1) throw EndOfStreamException()
        return totalRead
    }

    override fun onMenuOpen(menu: MenuTree): Boolean {
        // Only the root menu triggers the callback, only when the action bar is present and the
        // delegate is not destroyed. Submenus still return true.
        if (menu === menu.getRoot()) {
            val windowDelegate = delegate as WindowDelegate
            if (windowDelegate.hasActionBar) {
                val callback = windowDelegate.window.callback
                if (callback != null && !windowDelegate.isDestroyed) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    /**
     * Negative counts skip nothing. When skip makes no progress, one byte is read to tell a stall
     * from end of stream. The result is the number actually skipped, so asking for 100 with 40
     * bytes left returns 40.
     */
    override fun skip(bytes: Long): Long {
        if (bytes < 0L) return 0L
        var remaining = bytes
        while (remaining > 0) {
            val skipped = (delegate as InputStream).skip(remaining)
            if (skipped > 0) {
                remaining -= skipped
            } else {
                if ((delegate as InputStream).read() == -1) break
                remaining--
            }
        }
        return bytes - remaining
    }

    override fun createAssetLoader(assetManager: AssetManager, assetPath: String): DataFetcher<*> {
        // The delegate is not used here; the fetcher depends only on the arguments.
        return j(assetManager, assetPath, 0)
    }

    override fun handleSaveResult(result: Boolean) {
        val activity = delegate as EnhancerSaveScreen
        // On success the last saved image is opened if one exists. On failure a message is posted
        // to the UI thread, and any exception from posting is only printed.
        if (result) {
            SavedImages.lastUri?.let { SavedImages.openImage(it, activity, EnhanceCallback(activity, 3)) }
        } else {
            val msg = activity.getString(R.string.menu_rand)
            try {
                activity.runOnUiThread(MessageRunnable(activity, msg, 1))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoBuilders.setLinkUri(delegate as ContentInfo.Builder, uri)
    }

    override fun w(error: Throwable) {
        val lock = delegate as nk
        // The message may be null. It is wrapped and passed to N0 under the same lock that b uses.
        val msg = error.message
        synchronized(lock) {
            lock.N0(Gy(msg, 7))
        }
    }

    override fun setSource(source: Int) {
        ContentInfoBuilders.setSource(delegate as ContentInfo.Builder, source)
    }

    override fun getViewAt(index: Int): View {
        // Like getCount and getAvailableSpace, this requires an ItemLayout delegate.
        return (delegate as ItemLayout).getItemAt(index)
    }

    /**
     * Kind 27 stores a ContentInfo.Builder, which buildContentInfo and the three setter methods
     * rely on.
     */
    constructor(data: ClipData, current: Int) : this(27, ContentInfoBuilders.newBuilder(data, current))

    /**
     * Kind 4 keeps a copy, so later puts and removes on the caller's bundle do not change what
     * getParam and filterBundle see.
     */
    constructor(data: Bundle) : this(4, Bundle(data))
}
