package com.obvovex.face.swap.apibgremoval

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData that hands each value to observers once: a screen that comes back (rotation, return
 * from another screen) does not get the last result again.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Every observer shares one flag. When several are registered, only the first to run
        // receives a value; the others skip it.
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        // The flag is set before super.setValue because dispatch to active observers happens
        // synchronously inside it.
        pending.set(true)
        super.setValue(value)
    }
}
