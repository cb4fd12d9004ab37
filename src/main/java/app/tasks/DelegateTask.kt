/*
 * Runs one of two jobs, chosen by the constructor used, which sets taskType and stores the inputs
 * in first, second and flag. Job 0 records in preferences that proxy notifications were
 * initialized, then switches the notification delegate on or off; its Completer is always
 * completed. Job 1 picks one of two fragment objects by flag and reads an enter transition
 * callback from it.
 */
package app.tasks

import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.util.Log
import androidx.fragment.app.l0_2
import androidx.fragment.app.q0_2
import androidx.fragment.app.w0_2
import app.collection.ElementMap
import app.galberio.ui.NotificationUtils
import app.prefs.KoinLocator
import app.taskapi.Completer

class DelegateTask : Runnable {
    @JvmField
    val taskType: Int

    @JvmField
    val first: Any?
    @JvmField
    val flag: Boolean
    @JvmField
    val second: Any?

    // Configures the notification delegate for this package
    constructor(sliderView: Context, isDelegator: Boolean, subscriber: Completer) {
        this.taskType = 0
        this.first = sliderView
        this.flag = isDelegator
        this.second = subscriber
    }

    // Reads the enter transition callback of one of two fragments
    constructor(fragment: w0_2, settingContainer: w0_2, isDelegator: Boolean, handler: ElementMap) {
        this.taskType = 1
        this.first = fragment

        this.second = settingContainer
        this.flag = isDelegator
    }

    override fun run() {
        val isDelegator = this.flag
        val variableB = this.second
        val variableA = this.first
        when (this.taskType) {
            0 -> {
                val context: Context = variableA as Context
                val settings = variableB as Completer

                try {
                    // The work only proceeds when the binder caller's uid equals this app's uid;
                    // otherwise an error is logged and nothing changes. Outside a binder call,
                    // getCallingUid returns this process's own uid.
                    if (Binder.getCallingUid() != context.applicationInfo.uid) {
                        Log.e(
                            "FirebaseMessaging",
                            "error configuring notification delegate for package " + context.packageName
                        )
                    } else {
                        val orApply = KoinLocator.getPreferences(context)
                        val editor = orApply.edit()

                        // The initialized marker is written before the delegate changes, and it is
                        // written for both flag values.
                        editor.putBoolean("proxy_notification_initialized", true)
                        editor.apply()

                        val manager = context.getSystemService(NotificationManager::class.java)

                        // true turns the proxy on; false turns it off only when the current
                        // delegate is com.google.android.gms, so any other delegate is left as it
                        // is.
                        if (isDelegator) {
                            NotificationUtils.enableProxy(manager)
                        } else if ("com.google.android.gms" == manager.notificationDelegate) {
                            NotificationUtils.disableProxy(manager)
                        }
                    }
                } finally {
                    // The finally block completes the Completer even when the preference or
                    // notification calls throw, so waiters are always released.
                    settings.trySetResult(null)
                }
            }
            else -> {
                val fragmentBefore = variableA as w0_2
                val fragmentNew = variableB as w0_2
                val transitionImpl: q0_2 = l0_2.a
                val inFragment = fragmentBefore.c
                val outFragment = fragmentNew.c

                // flag true takes the second object's c, and false takes the first object's c.
                if (isDelegator) {
                    outFragment.enterTransitionCallback
                } else {
                    inFragment.enterTransitionCallback
                }
            }
        }
    }
}
