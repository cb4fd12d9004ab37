package com.obvovex.face.swap.favouritedatabase

import N0.n_2
import app.favourites.FavouriteDao
import app.measurement.ProcessPelmeRaCoroutine

abstract class RoomDB : n_2() {
    abstract fun templateDao(): FavouriteDao

    companion object {
        /**
         * Nullable and volatile so a write made under a lock is seen by every thread that later
         * reads it.
         */
        @JvmField
        @Volatile
        var instance: RoomDB? = null

        @JvmField
        val dbLock: ProcessPelmeRaCoroutine = ProcessPelmeRaCoroutine(17)
    }
}
