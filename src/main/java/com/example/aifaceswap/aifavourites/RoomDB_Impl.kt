/*
 * A concrete Room database that builds its SQLite open helper from RoomDBOpenDelegate and two
 * identity hashes. It tracks invalidation for the ai_template table, reports no auto-migrations,
 * and creates its TemplateDao lazily, only once.
 */
package com.example.aifaceswap.aifavourites

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import androidx.sqlite.db.SupportSQLiteOpenHelper

import dao.TemplateDao

import delegate.RoomDBOpenDelegate

import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class RoomDB_Impl : RoomDB() {
    @Volatile
    private var templateDaoInstance: TemplateDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper compares these identity and legacy hashes with the ones stored in the
        // database file to detect a schema mismatch.
        val openCallback = RoomOpenHelper(
            config,
            RoomDBOpenDelegate(this),
            "ecf5c9ce4b6d56036497faba0657bb3a",
            "93601dbe9f025f42a8e8d4b314a6b301",
        )
        // The two false flags turn off the no-backup directory and the allow-data-loss-on-recovery
        // options.
        val helperConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, openCallback, false, false)
        return config.sqliteOpenHelperFactory.create(helperConfig)
    }

    /**
     * The empty maps mean there are no shadow tables or views, so only ai_template is watched for
     * changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "ai_template")

    override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun getRequiredTypeConverters(): Map<java.lang.Class<*>, List<java.lang.Class<*>>> =
        hashMapOf<java.lang.Class<*>, List<java.lang.Class<*>>>(TemplateDao::class.java to Collections.emptyList())

    /**
     * Double-checked locking: the volatile fast path skips the lock once the DAO exists, and the
     * re-check inside synchronized ensures that concurrent first callers share one instance.
     */
    override val templateDao: TemplateDao
        get() {
            if (templateDaoInstance != null) {
                return templateDaoInstance!!
            }
            synchronized(this) {
                if (templateDaoInstance == null) {
                    templateDaoInstance = TemplateDao(this)
                }
                return templateDaoInstance!!
            }
        }
}
