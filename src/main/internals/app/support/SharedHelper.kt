/*
 * Bundles several unrelated helpers into one class. The kind set by the constructor decides how
 * the untyped primary and secondary fields are read. Work-database kinds pair the database with an
 * InsertAdapter for the tag, preference and insert methods. The time-indexed lookups keep sorted
 * times in secondary and the matching entries in primary. Kind 9 shortens stack traces, kind 3
 * builds a backend registry lazily, and map-backed kinds cache an unmodifiable snapshot. Methods
 * cast the fields without checking kind, so each method only works on an instance built for it.
 */
package app.support

import app.activity.AppActions
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.graphics.Rect
import android.os.BaseBundle
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkDatabase_Impl
import ads.BooleanCallback
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.obvovex.face.swap.billing.PremiumScreen
import com.obvovex.face.swap.navigfragments.GalbeRioFragment
import app.measurement.AppPreferences
import common.SharedUtility
import g4.I_2
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import x3.l_2
import x3.m_2
import x3.u_2
import y3.t_2
import N0.n_2
import N0.p

class SharedHelper : p2.b_2, l3.f_2, s5.a_2, BooleanCallback, l_2 {
    // selects which behaviour this instance provides
    val kind: Int
    /**
     * Holds the main object for the kind: the Context for kind 3, the application context for 13,
     * the EditText for 10, the database for work-database kinds, the strategy array for 9, or the
     * map that snapshot copies.
     */
    var primary: Any? = null
    /**
     * For kind 3 and for map-backed instances this starts null; getBackendFactory or snapshot
     * fills it on first use and then reuses it.
     */
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(context: Context) {
        kind = 3
        secondary = null
        primary = context
    }

    constructor(text: EditText) {
        kind = 10
        primary = text
        val textWatcher: TextWatcher = t0.i(text)
        secondary = textWatcher
        text.addTextChangedListener(textWatcher)
        // lazily creates the shared editable factory
        if (t0.a_2.b == null) {
            synchronized(t0.a_2.a) {
                if (t0.a_2.b == null) {
                    val factory: t0.a_2 = t0.a_2()
                    try {
                        // The class is looked up without being initialised. A failure is swallowed
                        // and leaves t0.a_2.c unchanged, and b is still set, so the lookup is
                        // attempted only once.
                        t0.a_2.c = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false,
                            t0.a_2::class.java.classLoader)
                    } catch (ignored: Throwable) {
                    }
                    t0.a_2.b = factory
                }
            }
        }
        text.setEditableFactory(t0.a_2.b)
    }

    constructor(view: CardView) {
        // Only secondary is set; setShadowPadding reads the card from there, and primary stays
        // null.
        kind = 8
        secondary = view
    }

    constructor(database: WorkDatabase_Impl, kind: Int) {
        this.kind = kind
        // Kind 1 gives InsertAdapter(database, 3) and kind 2 gives variant 6; any other kind, such
        // as 0 or 5, gives variant 1.
        if (kind == 1) {
            primary = database
            secondary = InsertAdapter(database, 3)
        } else if (kind != 2) {
            primary = database
            secondary = InsertAdapter(database, 1)
        } else {
            primary = database
            secondary = InsertAdapter(database, 6)
        }
    }

    constructor(screen: PremiumScreen) {
        kind = 13
        val factory: A2.a_2 = A2.a_2()
        // Only the application context is kept, not the screen; c() later combines it with this
        // factory.
        primary = screen.getApplicationContext()
        secondary = factory
    }

    constructor(strategies: Array<s5.a_2>) {
        kind = 9
        primary = strategies
        secondary = SharedUtility(19)
    }

    /**
     * Traces of 1024 frames or fewer are returned as they are. A longer trace goes through the
     * first strategy only, and if the result still exceeds 1024 the fallback in secondary is
     * applied to it. For example, 2000 frames cut to 1500 reach the fallback, while 2000 cut to
     * 900 are returned. The strategy array needs at least one entry.
     */
    public override fun i(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        val strategies: Array<s5.a_2> = primary as Array<s5.a_2>
        var trimmed: Array<StackTraceElement> = elements
        // only the first strategy is consulted
        for (index in 0 until 1) {
            val strategy: s5.a_2 = strategies[index]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.i(elements)
        }
        return if (trimmed.size > 1024) (secondary as SharedUtility).i(trimmed) else trimmed
    }

    public override fun get(): Any {
        // Kind 4 builds an o2.e_2 from the Context in field e of primary and the value of
        // secondary's get(); every other kind builds a u2.h_2 from fresh helpers and the value of
        // primary's get().
        return when (kind) {
            4 -> o2.e_2((primary as I_2).e as Context,
                ((secondary as k4.a_2).get() as o2.d_2)
            )
            else -> u2.h_2(SharedUtility(22), AppPreferences(22), u2.a_2.f,
                (primary as k0.h_2).get() as u2.j, secondary as C6.a_2
            )
        }
    }

    public override fun c(): m_2 {
        return u_2(primary as Context, (secondary as A2.a_2).c())
    }

    /**
     * DISTINCT drops repeated tags, and an id with no rows gives an empty list. The cursor is
     * closed and j() is called on the query in finally, even if reading a row throws.
     */
    fun getTagsForWorkSpecId(workSpecId: String?): ArrayList<String> {
        val query: p = p.i(
            1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (workSpecId == null) {
            query.b(1)
        } else {
            query.a(1, workSpecId)
        }
        val workDatabaseImpl: n_2 = primary as WorkDatabase_Impl
        workDatabaseImpl.b()
        val cursor: Cursor = workDatabaseImpl.l(query, null)
        try {
            val arrayList = ArrayList<String>(cursor.getCount())
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0))
            }
            return arrayList
        } finally {
            cursor.close()
            query.j()
        }
    }

    /**
     * Only the first row is read; null comes back both when the key has no row and when its
     * long_value is NULL.
     */
    fun getLongValue(key: String?): Long? {
        val query: p = p.i(1, "SELECT long_value FROM Preference where `key`=?")
        query.a(1, key)
        val database: n_2 = primary as WorkDatabase_Impl
        database.b()
        val cursor: Cursor = database.l(query, null)
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0)
            }
            return null
        } finally {
            cursor.close()
            query.j()
        }
    }

    /**
     * The adapter's insert runs after c(). m() is reached only if insert returns normally, while
     * j() always runs in finally.
     */
    fun insert(record: Record) {
        val database: n_2 = primary as WorkDatabase_Impl
        database.b()
        database.c()
        try {
            (secondary as InsertAdapter).insert(record)
            database.m()
        } finally {
            database.j()
        }
    }

    public override fun d(i: Int): Long {
        // Kind 6 keeps times as boxed Longs in an ArrayList; every other kind uses a LongArray.
        // Both bounds of i are passed to y3.a_2.h before the read.
        return if (kind != 6) {
            y3.a_2.h(i >= 0)
            val sparseLongArray = secondary as LongArray
            y3.a_2.h(i < sparseLongArray.size)
            sparseLongArray[i]
        } else {
            y3.a_2.h(i >= 0)
            val arrayList: ArrayList<*> = secondary as ArrayList<*>
            y3.a_2.h(i < arrayList.size)
            arrayList[i] as Long
        }
    }

    public override fun g(): Int {
        // Returns the size of the same storage d reads, so valid indices run from 0 until g().
        return if (kind != 6) {
            (secondary as LongArray).size
        } else {
            (secondary as ArrayList<*>).size
        }
    }

    /**
     * For kind 6 this gives the index of the first stored time strictly greater than time, or -1
     * if there is none. A miss turns the search result into its insertion point, and a hit steps
     * past every equal entry. With [10, 20, 20, 30], time 20 or 25 gives 3, and time 30 gives 4,
     * which becomes -1. Other kinds take the index from t_2.b and return -1 past the end.
     */
    public override fun a(time: Long): Int {
        var i: Int
        if (kind != 6) {
            val times: LongArray = secondary as LongArray
            i = t_2.b(times, time, false)
            if (i >= times.size) {
                return -1
            }
        } else {
            val ignored = t_2.a
            val arrayList: ArrayList<Long> = secondary as ArrayList<Long>
            i = Collections.binarySearch(arrayList, time)
            if (i < 0) {
                i = i.inv()
            } else {
                val size = arrayList.size
                // moves past every entry equal to the searched time
                do {
                    i++
                } while (i < size && arrayList[i].compareTo(time) == 0)
            }
            if (i >= arrayList.size) {
                return -1
            }
        }
        return i
    }

    public override fun e(time: Long): List<*> {
        if (kind != 6) {
            val times: LongArray = secondary as LongArray
            val index: Int = t_2.f(times, time, false)
            // Here primary holds one entry per time in secondary. A -1 index and the l3.b_2.R
            // entry both give an empty list; any other entry is returned as a one-item list.
            if (index != -1) {
                val cue: l3.b_2 = (primary as Array<l3.b_2>)[index]
                if (cue !== l3.b_2.R) {
                    return Collections.singletonList(cue)
                }
            }
            return Collections.emptyList<Any>()
        } else {
            val index: Int = t_2.d(secondary as ArrayList<*>, time, false)
            return if (index == -1) {
                Collections.emptyList<Any>()
            } else {
                (primary as ArrayList<*>).get(index) as List<*>
            }
        }
    }

    /**
     * The first call copies primary into an unmodifiable map and caches it in secondary. Later
     * changes to primary are not reflected while the cache is set. Being synchronized, concurrent
     * first calls build only one copy.
     */
    @Synchronized
    fun snapshot(): Map<*, *>? {
        if (secondary == null) {
            secondary = Collections.unmodifiableMap(HashMap<Any?, Any?>(primary as Map<*, *>))
        }
        return secondary as Map<*, *>?
    }

    fun clear() {
        primary = null
        secondary = null
    }

    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // The raw padding is stored in the card's D rect, while CardView.a receives it added side
        // by side to the insets in C; for example, left 4 with C.left 10 passes 14.
        val view = secondary as CardView
        view.D.set(left, top, right, bottom)
        val rect: Rect = view.C
        CardView.a(view, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom)
    }

    fun getBackendFactory(name: String?): CctBackendFactory? {
        // The registry is built once and cached, even when it is empty, so a missing
        // PackageManager, service entry or metadata is not retried on later calls.
        if (secondary == null) {
            val context = primary as Context
            var bundle: BaseBundle?
            try {
                val packageManager: PackageManager? = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128)
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }
            val backends: Map<*, *>
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap<Any, Any>()
            } else {
                val found = HashMap<String, String>()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    // Only String values under keys starting with backend: count. The key without
                    // that 8-character prefix is the class name, and each comma-separated part of
                    // the value maps to it. For example, backend:a.B with value "x, y" maps both x
                    // and y to a.B. If two keys list the same name, the one iterated last wins.
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            // The predicate trims spaces and control characters, and empty parts,
                            // as in "x,,y", are skipped.
                            val trimmed = part.trim { it <= ' ' }
                            if (!trimmed.isEmpty()) {
                                found[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            secondary = backends
        }
        // An unknown or null name returns null without any reflection.
        val className = (secondary as Map<*, *>)[name] as String? ?: return null
        try {
            // Needs a no-argument constructor. Each listed reflection failure is logged and ends
            // in null, but a class that is not a CctBackendFactory throws an uncaught
            // ClassCastException from asSubclass.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 15 leaves primary null; any other kind gets an empty HashMap for snapshot to copy.
        when (kind) {
            15 -> {
            }
            else -> {
                primary = HashMap<Any?, Any?>()
            }
        }
    }
}
