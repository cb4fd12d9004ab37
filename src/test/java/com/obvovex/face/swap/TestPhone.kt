package com.obvovex.face.swap

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.content.FileProvider
import app.activity.FaceImageProcessor
import app.billing.EnhancerLiveState
import app.billing.PurchaseResult
import app.di.AppModules
import app.measurement.AppPreferences
import com.android.billingclient.api.BillingStandIn
import imageserver.ImageServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** Test helpers shared by the flow tests: the phone's network, its main looper and the image flows' set-up. */
object TestPhone {
    /** Gives the active network a validated Wi-Fi internet connection, as the screens' network checks read it. */
    fun online(context: Context) {
        // All three are set, so a check on transport, internet access or validation passes.
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Runs the main looper (its clock too: the screens animate their progress) until the condition holds. */
    fun waitFor(what: String, condition: () -> Boolean) {
        // This is a wall-clock limit of 30 s, not looper time.
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Advances the looper clock 100 ms per round. The sleep lets background threads post
            // their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** FileProvider keeps each authority's roots in a static cache: drops the previous test's data dir. */
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * An image flow's start: no purchases, preferences or results left from a previous test, the image-server
     * stand-in running with the app pointed at it, and the phone online.
     */
    fun startImageFlow(context: Context): ImageServer {
        // Cleared first, before anything builds a file URI against this test's data dir.
        forgetFileProviderRoots()
        BillingStandIn.reset()
        AppPreferences.instance = null
        AppPreferences.preferences = null
        FaceImageProcessor.savedUri = null
        FaceImageProcessor.outputUri = null
        val server = ImageServer.start()
        // The app reads its API host from this property. endImageFlow clears it again.
        System.setProperty(AppModules.API_HOST_PROPERTY, server.url())
        online(context)
        return server
    }

    fun endImageFlow(server: ImageServer) {
        server.stop()
        System.clearProperty(AppModules.API_HOST_PROPERTY)
        BillingStandIn.reset()
        // Leaves a result that a later test's purchase observers do not act on.
        EnhancerLiveState.state.value = PurchaseResult.PURCHASING_ALREADY_OWNED
    }
}
