/*
 * Builds database helpers for two factory interfaces. create checks that the configuration has a
 * name, copies it into a new DatabaseConfiguration built with a true fourth argument, and passes
 * that copy's name, callback and noBackupDirectory to FrameworkSqliteOpenHelper. createOpenHelper
 * ignores its options and picks a SupportOpenHelper mode from kind alone.
 */
package app.database

import android.content.Context
import app.config.DatabaseConfiguration
import app.dbcallback.DatabaseCallback
import app.framework.FrameworkSqliteOpenHelper
import app.openhelper.DatabaseOpenHelper
import app.openhelper.OpenHelperFactory
import app.openhelper.OpenHelperOptions
import app.openhelper.SupportOpenHelper
import app.sqlite.SqliteOpenHelper
import app.sqlite.SqliteOpenHelperFactory

/**
 * Creates framework SQLite helpers that keep the database in the no-backup directory, and
 * [SupportOpenHelper]s whose mode depends on [kind].
 */
class NoBackupOpenHelperFactory(val context: Context, val kind: Int) : OpenHelperFactory, SqliteOpenHelperFactory {

    // === From SqliteOpenHelperFactory ===

    override fun create(configuration: DatabaseConfiguration): SqliteOpenHelper {
        val context = this.context
        val callback = configuration.callback as DatabaseCallback
        val name = configuration.name as String?
        if (name == null || name.isEmpty()) {
            // A null or empty name fails here, before any new configuration is built, so no helper
            // is created for an unnamed database.
            throw IllegalArgumentException("Must set a non-null database name to a"
                    + " configuration that uses the no backup directory.")
        }
        val noBackupConfiguration = DatabaseConfiguration(context, name, callback, true)
        val context2 = noBackupConfiguration.context as Context
        val noBackupDirectory = noBackupConfiguration.noBackupDirectory
        return FrameworkSqliteOpenHelper(
                context2, noBackupConfiguration.name as String?, noBackupConfiguration.callback as DatabaseCallback, noBackupDirectory)
    }

    override fun createOpenHelper(options: OpenHelperOptions): DatabaseOpenHelper {
        // A kind of 1 yields mode 0, and every other value, such as 0 or 5, yields mode 2.
        if (kind == 1)
            return SupportOpenHelper(context, 0)
        return SupportOpenHelper(context, 2)
    }
}
