/*
 * Supplies the concrete database behind RoomDB: it creates and checks the single ai_template
 * table, keyed by img_url with a low_img_url column, and hands out one cached FavouriteDao_Impl.
 * Room calls createOpenHelper and createInvalidationTracker while the database is built. The open
 * helper's delegate creates the tables on first open, compares the stored identity hash on later
 * opens and checks the live schema against the expected columns. clearAllTables empties the table
 * inside a transaction and then compacts the file.
 */
package com.obvovex.face.swap.favouritedatabase

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.favourites.FavouriteDao
import app.favourites.FavouriteDao_Impl
import java.util.Collections

/** Written in the style of Room's generated code (no annotation processor runs in this build). */
class RoomDB_Impl : RoomDB() {
    /**
     * The field is volatile so the unlocked read in templateDao sees a fully built DAO.
     */
    @JvmField
    @Volatile
    var templateDaoInstance: FavouriteDao? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        // There are no views and no shadow tables, so both maps stay empty and ai_template is the
        // only table observed.
        val tableViews: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        val shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        return InvalidationTracker(this, shadowTablesMap, tableViews, "ai_template")
    }

    // Builds the open helper that checks the schema identity hashes and hands it to the configured factory.
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The two trailing strings are the identity hash and the legacy hash, which RoomOpenHelper
        // compares with the value in room_master_table.
        val openCallback = RoomOpenHelper(
            config,
            object : RoomOpenHelper.Delegate(1) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `ai_template` (`img_url` TEXT NOT NULL, `low_img_url` TEXT NOT NULL, PRIMARY KEY(`img_url`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // The fixed row id together with INSERT OR REPLACE keeps exactly one hash row
                    // in the table.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0b415edebdbe7e16d51f92f3fcc689b')")
                }

                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `ai_template`")
                    // Registered callbacks are told about the destructive step only after the
                    // table is dropped.
                    mCallbacks?.forEach { it.onDestructiveMigration(db) }
                }

                override fun onCreate(db: SupportSQLiteDatabase) {
                    mCallbacks?.forEach { it.onCreate(db) }
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    // The open database is recorded and change tracking is set up on it before any
                    // user onOpen callback runs.
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    mCallbacks?.forEach { it.onOpen(db) }
                }

                // No FTS table, so there are no FTS sync triggers to drop before a migration.
                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                }

                override fun onPostMigrate(db: SupportSQLiteDatabase) {
                }

                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val columns = HashMap<String, TableInfo.Column>(2)
                    // The arguments are name, type, not-null, primary-key position (1 means the
                    // first key column, 0 means not in the key), default value and origin.
                    columns["img_url"] = TableInfo.Column("img_url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                    columns["low_img_url"] = TableInfo.Column("low_img_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    // The empty sets mean the table is expected to have no foreign keys and no
                    // indices.
                    val expected = TableInfo("ai_template", columns, HashSet(0), HashSet(0))
                    val existing = TableInfo.read(db, "ai_template")
                    // Any difference in columns, keys or indices fails validation, and both table
                    // descriptions go into the message.
                    if (expected != existing) {
                        return RoomOpenHelper.ValidationResult(false,
                            "ai_template(ImageUrls).\n Expected:\n$expected\n Found:\n$existing")
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "e0b415edebdbe7e16d51f92f3fcc689b",
            "cf783795c62e1396b0d807d5059b62b5"
        )
        // The file name comes from Room's configuration, so the factory opens the file given in
        // RoomDB with this callback.
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(openCallback).build()
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    override fun clearAllTables() {
        // This throws on the main thread unless Room allows main-thread queries, because the
        // delete, checkpoint and VACUUM below all block.
        assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `ai_template`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // This runs in finally, so it happens even if the delete fails; a full WAL checkpoint
            // writes the freed pages back into the main file.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        // No auto migrations are declared, so the list is empty.
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val dependencies: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // The DAO needs no type converters, so its list is empty.
        dependencies[FavouriteDao::class.java] = Collections.emptyList()
        return dependencies
    }

    // Creates the DAO once, guarded by double-checked locking.
    override fun templateDao(): FavouriteDao {
        if (templateDaoInstance != null) {
            return templateDaoInstance!!
        } else {
            synchronized(this) {
                if (templateDaoInstance == null) {
                    templateDaoInstance = FavouriteDao_Impl(this)
                }
                return templateDaoInstance!!
            }
        }
    }
}
