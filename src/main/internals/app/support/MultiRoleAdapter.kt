/*
 * MultiRoleAdapter implements many single-method interfaces at once, and the integer kind fixed at
 * construction picks which branch apply, c and f run, while the other overrides ignore it. apply
 * either encodes an event to UTF-8 bytes or reads the transport contexts that have events out of
 * an SQLite database into a list. c rebuilds one of several value objects from a Bundle whose keys
 * are small integers written in radix 36. f hands back a component or executor for a container,
 * and s applies window insets to a view. kind is the only state.
 */
package app.support

import T4.W_2

import a0.c_2

import a3.Y_2
import a3.g0_2
import a3.h0_2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.util.Base64
import android.view.View

import c1.j

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar

import e5.d_2

import f5.k_2

import i0.n0_2
import i0.t_2

import java.nio.charset.Charset

import k2.g_2

import m5.O0_2

import u2.f_2

import y2.K_2
import y2.e_2

/**
 * Shared implementation of several single-method interfaces; [kind] selects
 * which behaviour a given instance provides.
 */
class MultiRoleAdapter(val kind: Int) :
    d_2, e_2, D5.a_2, t_2, j, g_2, k2.e_2, OnUserEarnedRewardListener, f_2 {

    override fun a(value: D5.b_2) {}

    /**
     * Only kind 26 takes the event branch; every other kind treats o as an SQLiteDatabase, so
     * passing anything else throws ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            26 -> {
                val event = o as O0_2
                // The call's result is turned into bytes with an explicit UTF-8 charset, so the
                // output does not depend on the platform default.
                n5.a_2.a.a(event).toByteArray(Charset.forName("UTF-8"))
            }
            else -> {
                // The join with DISTINCT lists a context once however many events refer to it, and
                // contexts with no events are left out; the query has no placeholders, hence the
                // empty argument array.
                val cursor: Cursor = (o as SQLiteDatabase)
                    .rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                val list: ArrayList<Any?>
                // The finally block closes the cursor even if building a row throws; with no rows
                // the method returns an empty list.
                try {
                    list = ArrayList()
                    while (cursor.moveToNext()) {
                        val builder = n2.j.a()
                        builder.N(cursor.getString(1))
                        builder.D = x2.a_2.b(cursor.getInt(2))
                        val extras = cursor.getString(3)
                        // The extras column may be null, and that null is passed through instead
                        // of decoded; Base64 flag 0 is the default alphabet.
                        builder.C = if (extras == null) null else Base64.decode(extras, 0)
                        list.add(builder.w())
                    }
                } finally {
                    cursor.close()
                }
                list
            }
        }
    }

    override fun b(exception: Exception) {}

    // Locals below are named after the radix-36 bundle key they are read from.
    @Suppress("UNCHECKED_CAST")
    override fun c(bundle: Bundle): y2.f_2 {
        // Kinds 2 to 5 build their own types, and any other kind falls to the last branch.
        return when (kind) {
            2 -> {
                // For keys 0 to 9 the radix-36 string is just the digit, so this is "0"; from 10
                // upward it becomes a letter, as 10 gives "a" and 16 gives "g".
                val list = bundle.getParcelableArrayList<Bundle>(0.toString(36))
                val formats = if (list == null) {
                    W_2.E
                } else {
                    y3.a_2.w(K_2.h0, list)
                }

                val string = bundle.getString(Integer.toString(1, 36), "")
                val formatArray = (formats as Collection<K_2>).toTypedArray()
                g0_2(string, *formatArray)
            }
            3 -> {
                val list = bundle.getParcelableArrayList<Bundle>(0.toString(36))
                if (list == null) {
                    h0_2()
                } else {
                    val groups = y3.a_2.w(g0_2.F, list)
                    h0_2(*(groups as Collection<g0_2>).toTypedArray())
                }
            }
            4 -> {
                val list = bundle.getParcelableArrayList<Bundle>(1.toString(36))
                val items: Array<b3.a_2?>
                // With no list, b3.b_2 receives an empty item array rather than null.
                if (list == null) {
                    items = arrayOfNulls(0)
                } else {
                    items = arrayOfNulls(list.size)
                    for (i in 0 until list.size) {
                        // Each bundle goes through b3.a_2.H.c and is cast, so a result of another
                        // type throws.
                        items[i] = b3.a_2.H.c(list[i]) as b3.a_2
                    }
                }
                val long2 = bundle.getLong(2.toString(36), 0L)
                // The fallback equals Long.MIN_VALUE + 1.
                val long3 = bundle.getLong(3.toString(36), -9223372036854775807L)
                val int4 = bundle.getInt(4.toString(36))
                b3.b_2(items, long2, long3, int4)
            }
            5 -> {
                val long0 = bundle.getLong(0.toString(36))
                val i = bundle.getInt(1.toString(36), -1)
                val parcelableArrayList = bundle.getParcelableArrayList<Uri>(2.toString(36))
                val intArray = bundle.getIntArray(3.toString(36))
                val longArray = bundle.getLongArray(4.toString(36))
                val long5 = bundle.getLong(5.toString(36))
                val flag6 = bundle.getBoolean(6.toString(36))
                // Missing arrays become empty ones, so the constructor never receives null for
                // ints, uris or longs.
                val ints = intArray ?: IntArray(0)
                val emptyUris = arrayOf<Uri>()
                val uris = parcelableArrayList?.toTypedArray() ?: emptyUris
                val longs = longArray ?: LongArray(0)
                b3.a_2(long0, i, ints, uris, longs, long5, flag6)
            }
            else -> {
                val charSequence = bundle.getCharSequence(0.toString(36))
                val alignment = bundle.getSerializable(1.toString(36)) as Layout.Alignment?
                val align = bundle.getSerializable(2.toString(36)) as Layout.Alignment?
                val bitmap = bundle.getParcelable<Bitmap>(3.toString(36))
                val int5: Int
                val float4: Float
                // The two keys count only as a pair: if "4" is present but "5" is not, float4
                // still gets -3.4028235E38f (that is, -Float.MAX_VALUE) and int5 gets
                // Int.MIN_VALUE.
                if (bundle.containsKey(4.toString(36)) && bundle.containsKey(5.toString(36))) {
                    float4 = bundle.getFloat(4.toString(36))
                    int5 = bundle.getInt(5.toString(36))
                } else {
                    float4 = -3.4028235E38f
                    int5 = Int.MIN_VALUE
                }
                val int6 = if (bundle.containsKey(6.toString(36))) bundle.getInt(6.toString(36)) else Int.MIN_VALUE
                val float7 = if (bundle.containsKey(7.toString(36))) bundle.getFloat(7.toString(36)) else -3.4028235E38f
                val int8 = if (bundle.containsKey(8.toString(36))) bundle.getInt(8.toString(36)) else Int.MIN_VALUE
                val int9: Int
                val float10: Float
                // The same pairing rule applies to keys "a" and "9".
                if (bundle.containsKey(10.toString(36)) && bundle.containsKey(9.toString(36))) {
                    float10 = bundle.getFloat(10.toString(36))
                    int9 = bundle.getInt(9.toString(36))
                } else {
                    float10 = -3.4028235E38f
                    int9 = Int.MIN_VALUE
                }
                val float11 = if (bundle.containsKey(11.toString(36))) bundle.getFloat(11.toString(36)) else -3.4028235E38f
                val float12 = if (bundle.containsKey(12.toString(36))) bundle.getFloat(12.toString(36)) else -3.4028235E38f
                var hasInt13 = true
                val int13: Int
                if (bundle.containsKey(13.toString(36))) {
                    int13 = bundle.getInt(13.toString(36))
                } else {
                    // When key "d" is absent, this default is used and hasInt13 is cleared, which
                    // forces flag14 false.
                    int13 = -16777216
                    hasInt13 = false
                }
                // The flag only holds when key 13 was present as well.
                val flag14 = if (!bundle.getBoolean(14.toString(36), false)) false else hasInt13
                val int15 = if (bundle.containsKey(15.toString(36))) bundle.getInt(15.toString(36)) else Int.MIN_VALUE
                // Unlike the other optional floats, a missing key 16 gives 0f rather than
                // -Float.MAX_VALUE.
                val float16 = if (bundle.containsKey(16.toString(36))) bundle.getFloat(16.toString(36)) else 0f
                // The arguments do not follow key order, because flag14 comes before int13, so
                // check the constructor before you reorder them.
                l3.b_2(
                    charSequence, alignment, align, bitmap, float4, int5, int6, float7,
                    int8, int9, float10, float11, float12, flag14, int13, int15, float16
                )
            }
        }
    }

    /**
     * The value of b is read and dropped, and an argument that is not a Y_2 throws
     * ClassCastException.
     */
    override fun e(obj: Any?) {
        (obj as Y_2).b
    }

    /**
     * Kinds 8 to 11 ignore the container, and every kind not listed, including 2 to 5 and 26, goes
     * to TransportRegistrar.c.
     */
    override fun f(container: C3.e_2): Any? {
        return when (kind) {
            0 -> AbtRegistrar.a(container)
            8 -> ExecutorsRegistrar.a_3.get()
            9 -> ExecutorsRegistrar.c.get()
            10 -> ExecutorsRegistrar.b.get()
            11 -> k_2.INSTANCE
            else -> TransportRegistrar.c(container)
        }
    }

    /**
     * The reward callback does nothing for any kind.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {}

    // Pads the view by the system bar insets.
    override fun s(view: View, windowInsets: n0_2): n0_2 {
        // The four fields of the returned c_2 are passed to setPadding as left, top, right and
        // bottom, and the same insets object is returned unchanged.
        val insets: c_2 = windowInsets.a.f(7)
        view.setPadding(insets.a, insets.b, insets.c, insets.d)
        return windowInsets
    }
}
