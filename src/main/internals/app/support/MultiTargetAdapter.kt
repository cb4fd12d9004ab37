/*
 * Adapts one object to many callback interfaces: each interface method casts target to the one
 * type it needs and forwards to it. An instance therefore serves only the methods that match the
 * object it was built with, and any other call throws ClassCastException at the cast. Only
 * onFinished reads kind. The secondary constructors and fromString fix kind and choose what
 * becomes target, sometimes dropping or wrapping their arguments.
 */
package app.support

import actionbar.ToolbarCallbacks
import app.activity.AppActions
import ads.BooleanCallback
import analytics.AnalyticsEventListener
import android.content.Context
import android.content.Intent
import android.os.BadParcelableException
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import bundle.ContextBundle
import com.google.android.gms.internal.measurement.h0_2
import com.google.android.gms.internal.measurement.j0_2
import com.google.android.gms.internal.measurement.r0_2
import com.obvovex.face.swap.activities.pelmera.PelmeRaGallery
import com.obvovex.face.swap.billing.SecondPremiumScreen
import com.obvovex.face.swap.navigfragments.FaceHistoryFragment
import app.crashreport.CrashReporter
import app.galberio.ui.TaskDispatcher
import events.EventSource
import app.imaging.TaggedHolder
import inject.InstanceHolder
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import app.measurement.AppPreferences
import measurement.CharCodec
import measurement.DataStore
import measurement.ImageMode
import measurement.MediaCache
import measurement.PasswordField
import measurement.ViewStateListener
import menu.MenuCallback
import menu.MenuModel
import provider.ValueProvider
import store.DataSource
import store.FlowSource
import tasks.PaymentTasks
import tasks.SuccessListener
import textinput.ImageStore
import wrappers.CollectWrapper

/**
 * kind is read only by onFinished, which has a branch for 1 alone, so every other kind makes that
 * callback a no-op.
 */
class MultiTargetAdapter(
    @JvmField val kind: Int,
    target: Any,
) : BooleanCallback, ViewStateListener, MenuCallback, EventSource, SuccessListener, DataSource, ValueProvider
{
    @JvmField val target: Any = target

    // For kind 1, the flag is reset to 0 only when z is true and pendingCallback is set, but the
    // screen is finished in both cases.
    override fun onFinished(z: Boolean) {
        when (kind) {
            1 -> {
                val screen = target as SecondPremiumScreen
                if (z && screen.pendingCallback != null) {
                    AppPreferences.setFlag(0)
                }
                screen.finish()
            }
        }
    }

    // The collector is wrapped in a CollectWrapper with a null second argument, and whatever the
    // source's update returns is passed straight back.
    override suspend fun collect(collector: Function2<*, *, *>): Any? {
        val wrapper = CollectWrapper(collector, null)
        return (target as FlowSource).update(wrapper)
    }

    // url and headers are dropped; the response always goes to handleResponse with true as its
    // first argument.
    override fun onError(url: String?, code: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        (target as MediaCache).handleResponse(true, code, error, body)
    }

    // Registration has two stages: record the listener under the service.e lock, then register it
    // outside the lock. A listener already present as the first element of a pair is logged and
    // skipped without creating a new h0_2. When service.i is null, or the direct call fails with
    // one of the listed exception types, registration is handed to service.f with an r0_2. Any
    // other exception propagates, and the listener stays recorded in service.e.
    fun registerEventListener(listener: AnalyticsEventListener) {
        val service = target as j0_2
        // The lock covers only the scan and the add, so the remote registration below runs without
        // holding it.
        val wrapper = synchronized(service.e) {
            for (i in 0 until service.e.size) {
                if (listener == (service.e[i] as Pair<*, *>).first) {
                    Log.w(service.a, "OnEventListener already registered.")
                    return
                }
            }
            val created = h0_2(listener)
            service.e.add(Pair(listener, created))
            created
        }
        // A successful direct registration returns here, so service.f is not also called.
        if (service.i != null) {
            try {
                service.i.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: Exception) {
                // Only these failures fall through to the retry on the dynamite thread
                if (e !is RemoteException && e !is BadParcelableException && e !is IllegalArgumentException
                    && e !is IllegalStateException && e !is NetworkOnMainThreadException
                    && e !is NullPointerException && e !is SecurityException
                    && e !is UnsupportedOperationException
                ) {
                    throw e
                }
                Log.w(service.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        // Reached when service.i is null or the direct call failed with one of the listed types.
        service.f(r0_2(service, wrapper))
    }

    // Returns true only when d0 is set and the item is handled, either by toolbar.j0.a or, if that
    // returns false, by the window callback held in l0 with feature id 0; a null d0 or null l0
    // gives false.
    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem): Boolean {
        val callback = (target as ActionMenuView).d0
        var handled = false
        if (callback != null) {
            val wrapper = callback as CrashReporter
            val toolbar = wrapper.delegate as Toolbar
            val selected = if (toolbar.j0.a(item)) {
                true
            } else {
                val callback2 = toolbar.l0
                if (callback2 != null) {
                    val holder = callback2 as TaggedHolder
                    val callbacks = holder.value as ToolbarCallbacks
                    callbacks.windowCallback.onMenuItemSelected(0, item)
                } else false
            }
            if (selected) {
                handled = true
            }
        }
        return handled
    }

    // True only when identifier is null or empty and the session, once ensureReady has run, has
    // flag 3. A non-empty identifier returns false without touching the session.
    fun isReady(): Boolean {
        val store = target as DataStore
        if (TextUtils.isEmpty(store.identifier)) {
            val session = store.session
            DataStore.ensureReady(session)
            if (session.hasFlag(3)) {
                return true
            }
        }
        return false
    }

    // Each call builds a new ContextBundle from the held instance's Context plus a fresh
    // PasswordField(22) and AppPreferences(22).
    override fun get(): Any {
        val ctx = (target as InstanceHolder).instance as Context
        val field = PasswordField(22)
        val preferences = AppPreferences(22)
        return ContextBundle(ctx, field, preferences)
    }

    override fun getData(): Flow<*> {
        return (target as FlowSource).dataFlow
    }

    // The event is only cast and then ignored; any success simply flushes the payment task.
    override fun onSuccess(event: Any?) {
        val void = event as Void?
        ((target as TaskDispatcher).target as PaymentTasks).task.flush()
    }

    // Forwards only when V is set; otherwise the prepare call is dropped.
    override fun onPrepareMenu(menu: MenuModel?) {
        val listener = (target as ActionMenuView).V
        if (listener != null) {
            listener.onPrepareMenu(menu)
        }
    }

    companion object {
        @JvmStatic
        fun fromString(text: String?): MultiTargetAdapter {
            // text!! cannot fail here, because isEmpty has already ruled out null.
            val code = if (!TextUtils.isEmpty(text) && text!!.length <= 1) {
                CharCodec.fromChar(text[0])
            } else {
                ImageMode.UNINITIALIZED
            }
            return MultiTargetAdapter(2, code)
        }
    }

    // outer is not kept; the container becomes target with kind 6.
    constructor(
        outer: ConstraintLayout,
        container: FrameLayout,
    ) : this(6, container)

    // url is not kept; only the cache is stored, with kind 4.
    constructor(
        source: MediaCache,
        url: String,
    ) : this(4, source)

    // The view is wrapped in a new ImageStore, which becomes target with kind 10.
    constructor(view: EditText) : this(10, ImageStore(view))
}
