package com.obvovex.face.swap.favouritedatabase

import M2.k_2
import N0.b_2
import N0.j
import R0.c_2
import app.favourites.FavouriteDao
import schema.RoomDBOpenDelegate
import java.util.Collections

class RoomDB_Impl : RoomDB() {
    @JvmField
    @Volatile
    var templateDaoInstance: FavouriteDao? = null

    /**
     * Both maps are empty, so no table has a shadow table or belongs to a view.
     */
    override fun d(): j {
        val tableViews: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        val shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        return j(this, shadowTablesMap, tableViews, "ai_template")
    }

    // Builds the open helper that checks the schema identity hashes and hands it to the configured factory.
    override fun e(config: b_2): c_2 {
        val openCallback: k_2 = k_2(
            config,
            RoomDBOpenDelegate(this),
            "e0b415edebdbe7e16d51f92f3fcc689b",
            "cf783795c62e1396b0d807d5059b62b5"
        )
        val _sqliteConfig = A3.c_2(config.a, config.b, openCallback, false)
        return config.c.j(_sqliteConfig)
    }

    /**
     * No automatic migrations are declared, so the returned list is always empty.
     */
    override fun f(autoMigrationSpecsMap: LinkedHashMap<*, *>): List<*> {
        val _autoMigrations: MutableList<Any> = ArrayList()
        return _autoMigrations
    }

    override fun h(): Set<*> {
        val _autoMigrationSpecs: MutableSet<Any> = HashSet()
        return _autoMigrationSpecs
    }

    /**
     * The DAO is registered with an empty list, so it depends on no other type.
     */
    override fun i(): Map<*, *> {
        val _dependencies: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _dependencies.put(FavouriteDao::class.java, Collections.emptyList())
        return _dependencies
    }

    // Creates the DAO once, guarded by double-checked locking.
    override fun templateDao(): FavouriteDao {
        // Fast path without locking once the DAO exists; the volatile field makes a completed
        // write visible.
        if (templateDaoInstance != null) {
            return templateDaoInstance!!
        } else {
            synchronized(this) {
                // Checked again under the lock because another thread may have created the DAO
                // after the first check.
                if (templateDaoInstance == null) {
                    templateDaoInstance = FavouriteDao(this)
                }
                return templateDaoInstance!!
            }
        }
    }
}
