/*
 * Keeps one lazily built Room database for the process, stored in the ai_template_db file.
 * getInstance returns the cached instance without locking once one exists, and builds it under
 * dbLock otherwise.
 */
package com.obvovex.face.swap.favouritedatabase

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.favourites.FavouriteDao

abstract class RoomDB : RoomDatabase() {
    abstract fun templateDao(): FavouriteDao

    companion object {
        @JvmField
        @Volatile
        var instance: RoomDB? = null

        @JvmField
        val dbLock: Any = Any()

        /** The one database of the process (Room finds the hand-written RoomDB_Impl by its name). */
        @JvmStatic
        fun getInstance(context: Context): RoomDB {
            // Fast path: the volatile read returns an instance already published by another thread
            // without taking the lock.
            instance?.let { return it }
            synchronized(dbLock) {
                // Rechecked under dbLock so two threads that both miss the fast path still build
                // only one database.
                if (instance == null) {
                    instance = Room.databaseBuilder(context.applicationContext, RoomDB::class.java, "ai_template_db")
                        .build()
                }
                return instance!!
            }
        }
    }
}
