package com.example.aifaceswap.aifavourites

import D7.r_2

import E0.k_2
import E0.s_2

import I0.c_2

import dao.TemplateDao

import delegate.RoomDBOpenDelegate

import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class RoomDB_Impl : RoomDB() {
    @Volatile
    private var templateDaoInstance: TemplateDao? = null

    /**
     * The two hash strings are passed with the open delegate; they must change together with the
     * schema.
     */
    override fun e(config: E0.b_2): c_2 {
        val dbConfig = s_2(
            config,
            RoomDBOpenDelegate(this),
            "ecf5c9ce4b6d56036497faba0657bb3a",
            "93601dbe9f025f42a8e8d4b314a6b301",
        )
        val helperConfig = r_2(config.a, config.b, dbConfig, false, false)
        return config.c.b(helperConfig)
    }

    override fun d(): k_2 =
        k_2(this, HashMap(0), HashMap(0), "ai_template")

    override fun f(map: LinkedHashMap<*, *>): List<*> = ArrayList<Any?>()

    override fun h(): Set<*> = HashSet<Any?>()

    override fun i(): Map<java.lang.Class<*>, List<java.lang.Class<*>>> =
        hashMapOf<java.lang.Class<*>, List<java.lang.Class<*>>>(TemplateDao::class.java to Collections.emptyList())

    override val templateDao: TemplateDao
        get() {
            // Double-checked locking: the fast path skips the lock once the DAO exists, and the
            // volatile field makes the instance visible to other threads.
            if (templateDaoInstance != null) {
                return templateDaoInstance!!
            }
            synchronized(this) {
                // Checked again under the lock so two threads never create separate DAOs.
                if (templateDaoInstance == null) {
                    templateDaoInstance = TemplateDao(this)
                }
                return templateDaoInstance!!
            }
        }
}
