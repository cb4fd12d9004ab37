package app.datastore

import android.content.Context
import app.crashreport.CrashReporter
import app.measurement.FallbackCorruptionHandler
import app.support.MultiTargetAdapter
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import o0.G_2

/**
 * A property delegate that creates its data store lazily on first access and
 * reuses that instance afterwards.
 *
 * @param name The name handed to the file producer of the data store.
 * @param corruptionHandler (Optional) Handler used when reading the stored data fails.
 * @param produceMigrations Lambda producing the migrations for the application context.
 * @param scope Coroutine scope to control the lifecycle of the data store operations.
 */
class DataStoreDelegate(
    val name: String,
    val corruptionHandler: CrashReporter?,
    val produceMigrations: (Context) -> List<*>,
    val scope: CoroutineScope
) {
    /**
     * Synchronization object for thread safety.
     */
    val lock = Any()

    /**
     * Holds the singleton instance of the data store. Marked as `@Volatile` to ensure visibility
     * across threads for safe publication.
     */
    @Volatile
    var dataStore: MultiTargetAdapter? = null

    /**
     * The fast path reads the volatile field without locking; only the first callers contend for
     * the lock.
     */
    operator fun getValue(thisRef: Context, property: KProperty<*>): MultiTargetAdapter {
        // Return if already created
        dataStore?.let { return it }

        synchronized(lock) {
            // DCL (Double-Checked Locking) to ensure thread-safe lazy init
            if (dataStore == null) {
                // The application context is used instead of thisRef so the store does not hold an
                // activity or other short-lived context.
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(applicationContext)
                val produceFile = B0.n_2(3, applicationContext, this)
                val wrappedProduceFile = A6.b_2(16, produceFile)
                // A null corruption handler is replaced by a default one, so the store always has
                // a handler.
                val handler = corruptionHandler ?: FallbackCorruptionHandler(16)
                val initTasks = app.status.StatusToast.n(o0.d_2(migrations, null))
                val delegate = G_2(wrappedProduceFile, initTasks, handler, scope)

                dataStore = MultiTargetAdapter(9, delegate)
            }
            // Non-null here because the field was either set by another thread before the lock or
            // assigned just above.
            return dataStore!!
        }
    }
}
