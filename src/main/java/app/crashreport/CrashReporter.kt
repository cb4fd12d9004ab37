/*
 * Wraps one delegate and implements several interfaces. Each method casts the delegate to the type
 * it needs: WindowManager, WH, CrashHandler, SwipeDismissBehavior, a function, Service or
 * InstanceHolder. An instance therefore supports only the methods matching what it was built with.
 * The no-argument constructor wraps WH(1), and the layout constructor keeps only the text view.
 */
package app.crashreport

import accessibility.ViewCommand
import android.app.Service
import android.content.Context
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.internal.ads.WH
import com.google.android.gms.internal.ads.q7_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.textview.MaterialTextView
import display.DisplayConsumer
import events.EventSource
import inject.InstanceHolder
import java.util.concurrent.TimeoutException
import measurement.DataStore
import measurement.SessionInfo
import services.ServiceProvider
import store.StoreEntry
import store.StoreTransform
import widgets.ItemClickHandler

public class CrashReporter constructor(target: Any) : ItemClickHandler, StoreTransform, ViewCommand, EventSource, ServiceProvider
{
    @JvmField public val delegate: Any = target

    constructor() : this(WH(1))

    constructor(function: (Any?) -> Any?) : this(function as Any)

    constructor(layout: ConstraintLayout, textView: MaterialTextView) : this(textView)

    override fun applyDisplay(param: DisplayConsumer) {
        val display = (delegate as WindowManager).defaultDisplay
        param.onDisplay(display)
    }

    // set.a receives size only when add is true; a false add does nothing.
    fun updateState(size: Int, add: Boolean) {
        val set = delegate as WH
        if (add) {
            set.a(size)
        }
    }

    // Holds the handler's lock while a report task is submitted to handler.worker and awaited, so
    // concurrent uncaught exceptions are handled one at a time. The current time is taken before
    // submission and passed to the task. A timeout and any other exception are logged, never
    // rethrown.
    fun handleUncaughtException(settingsProvider: q7_2, thread: Thread, ex: Throwable) {
        val handler = delegate as CrashHandler
        synchronized(handler) {
            val message = "Handling uncaught exception \"$ex\" from thread ${thread.name}"
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val currentTime = System.currentTimeMillis()
            val report_task = PressHoldButton(handler, currentTime, ex, thread, settingsProvider)
            val task = handler.worker.submit(report_task)
            try {
                TaskAwaiter.await(task)
            } catch (timeout: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    // Intentionally empty; starting needs no work here.
    override fun onStart() {
    }

    // Returns false and leaves the view alone when scrollView.v rejects it. Otherwise the view
    // moves one full width and becomes transparent. For example, with width 300, d 0 in LTR gives
    // +300, d 0 in RTL gives -300, d 1 in LTR gives -300, and any other d gives +300.
    override fun slideOut(param: View): Boolean {
        val scrollView = delegate as SwipeDismissBehavior<*>
        if (!scrollView.v(param)) return false
        val isRtl = param.layoutDirection == 1
        val swipeDirection = scrollView.d
        // Move the view off-screen on the side the swipe direction points to
        val offset = if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) {
            -param.width
        } else {
            param.width
        }
        param.offsetLeftAndRight(offset)
        param.alpha = 0.0f
        return true
    }

    public override fun invoke2(param: StoreEntry): Any? {
        @Suppress("UNCHECKED_CAST")
        return (delegate as (Any?) -> Any?).invoke(param)
    }

    public fun getSettings(): SessionInfo {
        // A new DataStore is created from the Service with null extra arguments on every call, and
        // its session is made ready before it is returned.
        val settings = DataStore.create(delegate as Service, null, null).session
        DataStore.ensureReady(settings)
        return settings
    }

    // Returns the package name of the held Context and throws NullPointerException if it is null,
    // so the provider never yields null.
    public override fun get(): Any {
        val packageName = ((delegate as InstanceHolder).instance as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }
}
