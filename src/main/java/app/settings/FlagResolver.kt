/*
 * Serves several callback and supplier interfaces from one class, with the kind field picking
 * behaviour in then and get. The ad-error and success callbacks do nothing. then logs a failed
 * settings task for kind 3. onFormLoadFailed logs the form error's reason. buildRequest makes a
 * StartRequest from a doubled index. get returns one typed value chosen by kind. The View
 * constructor fixes kind 6 and wraps the view in a password field type picked by SDK level.
 */
package app.settings

import ads.AdErrorListener
import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.View
import callbacks.SuccessListener
import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.V3_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.X3
import com.google.android.gms.internal.measurement.Y3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.s3_2
import com.google.android.gms.internal.measurement.u3_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import consent.FormLoadError
import app.measurement.ValueSupplier
import forms.FormLoadFailureListener
import input.PasswordField
import input.PasswordFieldCompat
import request.Request
import request.RequestFactory
import request.StartRequest
import time.TimeUtil

/**
 * kind is fixed at construction. Only then and get branch on it; every other method behaves the
 * same for all kinds.
 */
class FlagResolver(@JvmField val kind: Int) : AdErrorListener, SuccessListener, Continuation<Any?, Any?>,
    FormLoadFailureListener, RequestFactory, ValueSupplier {
    companion object {
        @JvmStatic
        fun isMainThread(): Boolean {
            // A thread that never prepared a Looper gets null from myLooper, so this returns false
            // there.
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }

    override fun onAdError(adError: String) {
    }

    override fun onSuccess(data: Any?) {
    }

    /**
     * Every path returns null, so any task chained after this continuation receives null. Only
     * kind 3 looks at the task, logging its exception when it did not succeed.
     */
    override fun then(result: Task<Any?>): Any? {
        when (this.kind) {
            3 -> {
                if (!result.isSuccessful) {
                    Log.e("FirebaseCrashlytics", "Error fetching settings.", result.exception)
                }
                return null
            }

            else -> return null
        }
    }

    override fun buildRequest(index: Int): Request {
        val start = StartRequest()
        // The index is doubled before conversion, so index 3 becomes TimeUtil.toTime(6). Indexes
        // above Int.MAX_VALUE / 2 overflow in the multiplication.
        start.setStart(TimeUtil.toTime(index * 2))
        return start
    }

    override fun onFormLoadFailed(error: FormLoadError) {
        // Only the error's reason is logged; the error object itself is not passed on.
        Log.e(
            "UserMessagingPlatform",
            "Failed to load and cache a form, error=" + error.reason
        )
    }

    /**
     * Each branch first calls get on one holder and discards its result, then reads a single value
     * and casts it. A value of another type makes the cast throw. Kinds outside 9 through 28,
     * including 3 and 6, fall to else.
     */
    override fun get(): Any? {
        when (this.kind) {
            9 -> {
                s3_2.B.get()
                return u3_2.c.a() as Boolean
            }
            10 -> {
                s3_2.B.get()
                return u3_2.b.a() as Boolean
            }
            11 -> {
                U2_2.B.get()
                return W2_2.X.a() as String?
            }
            12 -> {
                U2_2.B.get()
                return W2_2.j.a() as String?
            }
            13 -> {
                U2_2.B.get()
                return W2_2.w.a() as Long
            }
            14 -> {
                U2_2.B.get()
                return W2_2.g.a() as Long
            }
            15 -> {
                U2_2.B.get()
                return W2_2.x.a() as Long
            }
            16 -> {
                U2_2.B.get()
                return W2_2.J.a() as Long
            }
            17 -> {
                U2_2.B.get()
                // toInt keeps only the low 32 bits of the Long. For example, 4294967297L becomes
                // 1. Kinds 22 to 24 convert the same way.
                return (W2_2.k.a() as Long).toInt()
            }
            18 -> {
                f3_2.B.get()
                return h3_2.c.a() as Boolean
            }
            19 -> {
                V3_2.B.get()
                return X3.e.a() as Long
            }
            20 -> {
                V3_2.B.get()
                return X3.b.a() as Long
            }
            21 -> {
                f3_2.B.get()
                return h3_2.d.a() as Boolean
            }
            22 -> {
                U2_2.B.get()
                return (W2_2.q.a() as Long).toInt()
            }
            23 -> {
                U2_2.B.get()
                return (W2_2.r.a() as Long).toInt()
            }
            24 -> {
                U2_2.B.get()
                return (W2_2.l.a() as Long).toInt()
            }
            25 -> {
                U2_2.B.get()
                return W2_2.D.a() as String?
            }
            26 -> {
                U2_2.B.get()
                return W2_2.h.a() as Long
            }
            27 -> {
                U2_2.B.get()
                return W2_2.C.a() as Long
            }
            28 -> {
                W3_2.B.get()
                return Y3_2.a.a() as Boolean
            }
            else -> {
                x3_2.B.get()
                return z3_2.c.a() as Boolean
            }
        }
    }

    /**
     * Fixes kind at 6. On SDK 30 and above it creates a PasswordField and assigns the view to its
     * view property; below 30 it only constructs a PasswordFieldCompat. Neither object is kept by
     * this instance.
     */
    constructor(view: View) : this(6) {
        if (Build.VERSION.SDK_INT >= 30) {
            PasswordField(view).view = view
        } else {
            PasswordFieldCompat(view)
        }
    }
}
