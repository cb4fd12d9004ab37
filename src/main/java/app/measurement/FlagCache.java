/*
 * Resolves a flag value from an explicit override, a supplier or a default, and keeps a per-flag
 * cached value that main-thread reads fall back on. A read off the main thread first refreshes the
 * cache of every flag in FlagRegistry.flags and then returns a fresh value from its own supplier.
 */
package app.measurement;

import app.settings.FlagResolver;

import java.util.Iterator;
import java.util.List;

public final class FlagCache {
    public static final Object staticLock = new Object();
    public final Object defaultValue;
    public final Object instanceLock;
    public final String key;
    public final ValueSupplier supplier;
    /**
     * Written under staticLock during a refresh. Null means there is no refreshed value yet, or
     * the supplier threw IllegalStateException; in both cases main-thread reads get defaultValue.
     */
    public volatile Object cachedValue;

    public FlagCache(String key, Object defaultValue, ValueSupplier supplier) {
        this.instanceLock = new Object();
        this.cachedValue = null;
        this.key = key;
        this.defaultValue = defaultValue;
        this.supplier = supplier;
    }

    public final Object getValue(Object task) {
        synchronized (this.instanceLock) {
        }
        // A non-null argument takes precedence over the supplier, the cache and the default.
        if (task != null) {
            return task;
        }
        if (RuntimeHolder.instance == null) {
            return this.defaultValue;
        }
        synchronized (staticLock) {
            // Main-thread reads never call a supplier; they only see what the last worker-thread
            // refresh stored.
            if (FlagResolver.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        // A SecurityException from any supplier ends the loop, so flags later in the list keep
        // their earlier cached values.
        try {
            // refresh the cached value of every registered flag
            Iterator iterator = ((List) FlagRegistry.flags).iterator();
            while (iterator.hasNext()) {
                FlagCache cached = (FlagCache) iterator.next();
                if (FlagResolver.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object result = null;
                try {
                    ValueSupplier supplier = cached.supplier;
                    if (supplier != null) {
                        result = supplier.get();
                    }
                } catch (IllegalStateException ignored) {
                }
                Object lock = staticLock;
                synchronized (lock) {
                    cached.cachedValue = result;
                }
            }
        } catch (SecurityException ignored) {
        }
        if (this.supplier == null) {
            return this.defaultValue;
        }
        try {
            return this.supplier.get();
        } catch (SecurityException ignored) {
            return this.defaultValue;
        } catch (IllegalStateException ignored) {
            return this.defaultValue;
        }
    }
}
