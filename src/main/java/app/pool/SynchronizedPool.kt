package app.pool

import app.util.ImageStore

// Pool whose acquire and release are guarded by a lock
class SynchronizedPool(capacity: Int) : ImageStore(capacity) {

    /**
     * Single monitor shared by acquire and release, so a release can never interleave with an
     * acquire.
     */
    val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
