/*
 * Room database base type exposing a TemplateDao, with a volatile shared-instance slot.
 */
package com.example.aifaceswap.aifavourites

import androidx.room.RoomDatabase

import dao.TemplateDao

abstract class RoomDB : RoomDatabase() {
    abstract val templateDao: TemplateDao

    companion object {
        @Volatile
        var instance: RoomDB? = null
    }
}
