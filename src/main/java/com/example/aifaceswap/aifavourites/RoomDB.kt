package com.example.aifaceswap.aifavourites

import E0.p_2

import dao.TemplateDao

abstract class RoomDB : p_2() {
    /**
     * Exposes the only DAO of this database.
     */
    abstract val templateDao: TemplateDao

    companion object {
        /**
         * Volatile so a stored instance is seen by every thread.
         */
        @Volatile
        var instance: RoomDB? = null
    }
}
