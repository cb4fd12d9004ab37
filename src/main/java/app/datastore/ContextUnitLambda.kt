package app.datastore

import android.content.Context

// Produces no migrations for any context
object ContextUnitLambda : (Context) -> List<Nothing> {
    /**
     * Returns a fresh empty list on each call, so a data store built with this runs no migrations.
     */
    override fun invoke(it: Context): List<Nothing> = emptyList()
}
