/*
 * Bundles many single-method interfaces into one class, so one instance can serve as
 * status-outcome factory, event logger, ad-error listener, channel factory, stream parser, task
 * continuation, attribute lookup and value supplier. Only get reads kind, and every other member
 * ignores it. openChannel opens two local channels on adjacent ports and returns the even-port one
 * with its partner attached, closing both if either open fails. get maps each kind to one stored
 * flag. The runtime type of its result (Int, Long, Boolean or String?) therefore depends on kind,
 * and callers must cast accordingly.
 */
package app.util

import ads.AdErrorListener
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.measurement.AttributeLookup
import app.measurement.ValueSupplier
import com.google.android.gms.internal.measurement.A3_2
import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.V3_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.X3
import com.google.android.gms.internal.measurement.y3_2
import compat.ResourceUtils
import events.EventLogger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import parsing.StreamParser
import state.Detail
import state.OutcomeFactory
import state.Status
import state.StatusOutcome
import support.StaticUtils
import tasks.PendingTask
import tasks.TaskContinuation
import text.TextParsing
import transport.ChannelFactory
import transport.DataChannel
import transport.PortChannel
import upstream.Outcome
import upstream.SourceInputStream

class RemoteConfigSource(val kind: Int) : Outcome, OutcomeFactory, EventLogger, AdErrorListener, ChannelFactory, StreamParser,
    TaskContinuation<Void, Boolean>, AttributeLookup, ValueSupplier {
    override fun create(status: Status?, detail: Detail?): Outcome? = StatusOutcome(status, detail)
    override fun createDefault(): Outcome? = StatusOutcome(Status.DEFAULT, null as Detail?)
    /**
     * Returns a fresh empty list on each call, never a shared one.
     */
    override fun createList(): Any = ArrayList<Any>()

    /**
     * Always returns null, whatever the arguments.
     */
    override fun lookup(first: String?, second: String?): String? {
        return null
    }
    /**
     * The bundle is never sent anywhere. The call at most writes a debug log line when that tag is
     * loggable.
     */
    override fun logEvent(bundle: Bundle) : Unit  {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }
    override fun then(input1: Void?): PendingTask<Boolean> {
        // The continuation ignores its input and always yields an already-completed task holding
        // true.
        return StaticUtils.completedTask(true)
    }
    override fun onAdError(adError: String) {}

    override fun parse(uri1: Uri, openable: SourceInputStream): Any {
        val reader = BufferedReader(InputStreamReader(openable))
        // Only the first line is read. On an empty stream readLine returns null, and that null is
        // passed to parseLine.
        val parsed = TextParsing.parseLine(reader.readLine())
        return parsed
    }

    override fun openChannel(index: Int): DataChannel {
        val first: PortChannel = PortChannel()
        val second: PortChannel = PortChannel()
        try {
            val firstRequest = StaticUtils.localRequest(0)
            first.source.open(firstRequest)
            val firstPort = first.localPort()
            // The second channel takes the port next to the first one, so the two form an even/odd pair
            val isEven = firstPort % 2 == 0
            val secondRequest = StaticUtils.localRequest(if (isEven) firstPort + 1 else firstPort - 1)
            second.source.open(secondRequest)
            // Example: if the first port is 5004 (even), second takes 5005 and first is returned.
            // If the first port is 5005 (odd), second takes 5004 and is returned. Either way the
            // returned channel holds the even port.
            return if (isEven) {
                first.pairedChannel = second
                first
            } else {
                second.pairedChannel = first
                second
            }
        } catch (e: IOException) {
            // Both channels are closed quietly whichever open failed, and then the original
            // IOException propagates.
            ResourceUtils.closeQuietly(first)
            ResourceUtils.closeQuietly(second)
            throw e
        }
    }
    override fun get(): Any? {
        // Each branch first calls get on a holder and then reads one flag. Int branches narrow a
        // Long with toInt, which keeps only the low 32 bits for values outside the Int range.
        return when (kind) {
            10 -> {
                U2_2.B.get()
                (W2_2.T.a() as Long).toInt()
            }
            11 -> {
                U2_2.B.get()
                (W2_2.P.a() as Long).toInt()
            }
            12 -> {
                U2_2.B.get()
                (W2_2.n.a() as Long).toInt()
            }
            13 -> {
                U2_2.B.get()
                W2_2.b.a() as Long
            }
            14 -> {
                U2_2.B.get()
                W2_2.K.a() as Long
            }
            15 -> {
                U2_2.B.get()
                W2_2.s.a() as Long
            }
            16 -> {
                U2_2.B.get()
                W2_2.A.a() as Long
            }
            17 -> {
                U2_2.B.get()
                W2_2.u.a() as Long
            }
            18 -> {
                U2_2.B.get()
                W2_2.S.a() as Long
            }
            19 -> {
                V3_2.B.get()
                X3.a.a() as Boolean
            }
            20 -> {
                V3_2.B.get()
                X3.f.a() as String?
            }
            21 -> {
                U2_2.B.get()
                W2_2.d.a() as Long
            }
            22 -> {
                U2_2.B.get()
                (W2_2.o.a() as Long).toInt()
            }
            23 -> {
                U2_2.B.get()
                W2_2.G.a() as Long
            }
            24 -> {
                U2_2.B.get()
                W2_2.H.a() as Long
            }
            25 -> {
                U2_2.B.get()
                W2_2.f.a() as String?
            }
            26 -> {
                y3_2.B.get()
                A3_2.a.a() as Boolean
            }
            27 -> {
                U2_2.B.get()
                W2_2.i.a() as String?
            }
            28 -> {
                U2_2.B.get()
                W2_2.E.a() as String?
            }
            else -> {
                // Every kind not listed above, including those below 10, reads this flag as an
                // Int.
                U2_2.B.get()
                (W2_2.Q.a() as Long).toInt()
            }
        }
    }
}
