/*
 * Multipurpose object whose behaviour depends on the integer kind and on the untyped target that
 * most methods cast to the type they need. It acts as a yes/no ad callback, a smooth-streaming
 * manifest parser, a fetch-result forwarder, a menu callback, a settings parser, a billing-setup
 * listener, a JSON serializer and a consent-state map. A method called on an instance whose target
 * holds a different type throws ClassCastException at its cast. For kind 3, toString writes the
 * consent map as a string and parseState reads it back: a leading '1', then one code character per
 * ConsentType.
 */
package app.galberio.ui

import app.activity.AppActions
import ads.BooleanCallback
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import billing.QueryResponseListener
import billingclient.BillingClientImpl
import billingclient.BillingEvents
import billingclient.BillingResult
import billingclient.BillingResults
import billingclient.BillingTask
import com.obvovex.face.swap.activities.enhancer.FaceEnhanceGallery
import com.obvovex.face.swap.activities.swap.GalbeRioSavedScreen
import com.obvovex.face.swap.navigfragments.FaceHistoryFragment
import common.ManifestErrors
import concurrent.CallbackRunnable
import encoders.JsonEncoderConfig
import encoders.JsonEncoderContext
import java.io.IOException
import java.io.StringWriter
import java.util.EnumMap
import app.measurement.AppPreferences
import measurement.ConsentSource
import measurement.ConsentType
import measurement.DefaultSettingsTransform
import measurement.FetchCallback
import measurement.FetchHandler
import measurement.SettingsV3Transform
import menu.MenuBuilder
import menu.MenuCallback
import menu.SubMenuBuilder
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import purchase.BillingManager
import settings.Settings
import settings.SettingsJsonTransform
import smoothstreaming.ManifestElementParser
import smoothstreaming.SsManifest
import time.CurrentTimeProvider
import upstream.DataSourceInputStream
import upstream.ManifestParser
import widget.ActionMenuPresenter

class TaskDispatcher : BooleanCallback, ManifestParser, FetchCallback, MenuCallback {
    /**
     * Chooses the branch in onChoice and whether toString emits the consent string (kind 3 only);
     * it is fixed at construction.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped collaborator cast on use; putStatus, setStatusFromCode and the kind-3 toString
     * expect an EnumMap of ConsentType to ConsentSource here.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 3 starts with an empty consent map, kind 4 leaves target null, and any other kind
        // gets an XmlPullParserFactory for parseXml.
        when (kind) {
            3 -> {
                target = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            }
            4 -> {
            }
            else -> {
                try {
                    target = XmlPullParserFactory.newInstance()
                } catch (exception: XmlPullParserException) {
                    // The checked parser exception is wrapped, so construction fails at once
                    // rather than leaving target null.
                    throw RuntimeException("Couldn't create XmlPullParserFactory instance", exception)
                }
            }
        }
    }

    /**
     * Stores the given target as is, with no check that it matches what this kind's methods will
     * cast it to.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(map: EnumMap<ConsentType, ConsentSource>) {
        kind = 3
        // The entries are copied into a fresh map, so later putStatus calls do not write into the
        // caller's map.
        target = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java).apply {
            putAll(map)
        }
    }

    companion object {
        /**
         * Rebuilds a kind-3 dispatcher from the toString form. For types A and B, "1" followed by
         * API's code and then a character that no ConsentSource uses yields A to API and B to
         * UNSET.
         */
        @JvmStatic
        fun parseState(string: String): TaskDispatcher {
            val values = ConsentType.values()
            val map = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            // A string without a leading '1', or one shorter than the ConsentType count, yields an
            // empty kind-3 dispatcher instead of an error.
            if (string.length >= values.size && string[0] == '1') {
                // index walks the string from just after the leading '1', while indexEnd walks the
                // ConsentType values; both advance once per type.
                var index = 1
                var indexEnd = 0
                while (indexEnd < values.size) {
                    val purpose = values[indexEnd]
                    val code = string[index++]
                    var status = ConsentSource.UNSET
                    var entryIndex = 0
                    val statusValues = ConsentSource.values()

                    // Linear search of ConsentSource for the entry whose code equals this
                    // character; when none matches, status stays UNSET.
                    while (true) {
                        if (entryIndex >= statusValues.size) break

                        val entry = statusValues[entryIndex]
                        if (entry.code == code) {
                            status = entry
                            break
                        }
                        ++entryIndex
                    }

                    map[purpose] = status
                    ++indexEnd
                }

                return TaskDispatcher(map)
            } else {
                return TaskDispatcher(3)
            }
        }
    }

    /**
     * Writes parameters as JSON through a context built from the JsonEncoderConfig target's
     * encoders and null-handling flag; the writer is flushed so that buffered text reaches the
     * StringWriter before it is read.
     */
    fun serialize(parameters: Any?): String {
        val output = StringWriter()

        try {
            val delegate = target as JsonEncoderConfig
            JsonEncoderContext(
                output,
                delegate.objectEncoders,
                delegate.valueEncoders,
                delegate.fallbackEncoder,
                delegate.ignoreNullValues
            ).apply {
                add(parameters)
                unnest()
                jsonWriter.flush()
            }
        } catch (ignored: IOException) {
        }

        // An IOException is swallowed, so the caller receives whatever text was written up to that
        // point rather than an exception.
        return output.toString()
    }

    /**
     * Passes all five fetch results unchanged to the FetchHandler target.
     */
    override fun reportError(message: String?, code: Int, error: IOException?, data: ByteArray?, headers: Map<String?, List<String?>?>?) {
        (target as FetchHandler).handleFetchResult(message, code, error, data, headers)
    }

    /**
     * Acts only on response code 0, and only while the BillingManager target reports no purchase;
     * otherwise nothing happens and no listener is called.
     */
    fun onBillingSetup(result: BillingResult) {
        if (result.responseCode == 0) {
            val billingManager = target as BillingManager
            if (!billingManager.isPurchased()) {
                // The !! throws if the manager has no client at this point.
                val client = (billingManager.billingClient as BillingClientImpl?)!!
                val handler = QueryResponseListener(billingManager)

                // In both fallback branches the event is logged before the handler gets the
                // status, so the listener still receives a result when no query is started.
                if (!client.isReady()) {
                    val status = BillingResults.NOT_READY
                    client.logEvent(BillingEvents.create(2, 11, status))
                    handler.onQueryResponse(status)
                } else if (client.executeAsync(
                        BillingTask(1, client, handler),
                        30000L,
                        CallbackRunnable(3, client, handler),
                        client.getHandler()
                    ) == null
                ) {
                    // When executeAsync returns null, the client's current state result is logged
                    // and handed to the handler in place of query results.
                    val status = client.currentStateResult()
                    client.logEvent(BillingEvents.create(25, 11, status))
                    handler.onQueryResponse(status)
                }
            }
        }
    }

    /**
     * Closing a submenu also closes the whole root menu, passing false; the presenter's own
     * callback, if it has one, is then told in either case.
     */
    override fun onCloseMenu(adapter: MenuBuilder, menu: Boolean) {
        if (adapter is SubMenuBuilder) {
            adapter.parentMenu.getRootMenu().close(false)
        }

        val callback = (target as ActionMenuPresenter).callback
        if (callback != null) {
            callback.onCloseMenu(adapter, menu)
        }
    }

    /**
     * Picks a transform by settings_version: only 3 has its own; any other value, for example 2,
     * logs an error and falls back to defaults. getInt throws JSONException when the key is
     * missing.
     */
    fun parseSettings(config: JSONObject): Settings {
        val settingsVersion = config.getInt("settings_version")
        val transform: SettingsJsonTransform = when (settingsVersion) {
            3 -> SettingsV3Transform(18)
            else -> {
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $settingsVersion. Using default settings values.", null as Throwable?)
                DefaultSettingsTransform(17)
            }
        }

        // The CurrentTimeProvider target is passed to the chosen transform along with the raw
        // JSON.
        return transform.buildFromJson(target as CurrentTimeProvider, config)
    }

    /**
     * Parses a smooth-streaming manifest from the stream with a new pull parser from the factory
     * target; a null encoding lets the parser detect it, and XML syntax errors become a
     * malformed-manifest error.
     */
    override fun parseXml(context: Uri, preferences: DataSourceInputStream): Any? {
        try {
            val parser = (target as XmlPullParserFactory).newPullParser()
            parser.setInput(preferences, null as String?)

            return ManifestElementParser(context.toString()).parse(parser) as SsManifest
        } catch (exception: XmlPullParserException) {
            throw ManifestErrors.malformed(exception, null)
        }
    }

    /**
     * Maps numeric codes to consent sources: -30 to TCF, -20 and 0 to API, -10 to MANIFEST, 30 to
     * INITIALIZATION, and any other value, such as 10, to UNSET.
     */
    fun setStatusFromCode(purpose: ConsentType, code: Int) {
        val status = when (code) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }

        putStatus(purpose, status)
    }

    /**
     * Overwrites any earlier status for the purpose.
     */
    fun putStatus(purpose: ConsentType, status: ConsentSource) {
        (target as EnumMap<ConsentType, ConsentSource>)[purpose] = status
    }

    /**
     * Kind 0 unlocks the saved screen after its ad; any other kind treats target as
     * FaceHistoryFragment and opens the enhance gallery. The choice only decides whether the
     * pending counter is reset, while the unlock or navigation happens either way.
     */
    override fun onChoice(choice: Boolean) {
        when (kind) {
            0 -> {
                val screen = target as GalbeRioSavedScreen
                // On the saved screen the reset also needs an active session.
                if (choice && screen.session != null) {
                    AppPreferences.setPending(0)
                }

                screen.useRewardedAd = true
                screen.getBinding().rewardLock.visibility = View.GONE
                screen.loadBackgroundImage()
            }
            else -> {
                val fragment = target as FaceHistoryFragment
                if (choice) {
                    val context = fragment.requireActivity()
                    // Create the shared preferences holder on first use
                    if (AppPreferences.instance == null || AppPreferences.prefs == null) {
                        // The holder is created first; prefs is filled only if still null, so an
                        // existing one is kept, and the instance is published last.
                        val created = AppPreferences(18)
                        if (AppPreferences.prefs == null) {
                            AppPreferences.prefs = context.getSharedPreferences(context.getString(2132017337), 0)
                        }
                        AppPreferences.instance = created
                    }

                    if (AppPreferences.instance != null) {
                        AppPreferences.setPending(0)
                    }
                }

                // Logged and started whether or not the ad was completed.
                AppActions.logAnalyticsEvent(fragment.requireActivity(), "history_screen", "enhancer_gallery_btn_clicked")
                fragment.startActivity(Intent(fragment.requireActivity(), FaceEnhanceGallery::class.java))
            }
        }
    }

    /**
     * The presenter's own root menu returns false here; any other item must be a SubMenuBuilder or
     * the cast throws, and it is forwarded to the presenter callback, with false when no callback
     * is set.
     */
    override fun onMenuItemSelected(item: MenuBuilder): Boolean {
        val adapter = target as ActionMenuPresenter
        if (item === adapter.menu) {
            return false
        }

        (item as SubMenuBuilder).item.itemId
        val callback = adapter.callback
        return callback?.onMenuItemSelected(item) ?: false
    }

    /**
     * Only kind 3 builds the consent string: '1', then each type's source code in ConsentType
     * order, using UNSET's code for missing entries. Other kinds fall back to the default object
     * string.
     */
    override fun toString(): String {
        if (kind != 3) {
            return super.toString()
        }

        val builder = StringBuilder("1")
        val status = ConsentType.values()
        for (value in status) {
            val result = (target as EnumMap<ConsentType, ConsentSource>)[value] ?: ConsentSource.UNSET
            builder.append(result.code)
        }

        return builder.toString()
    }
}
