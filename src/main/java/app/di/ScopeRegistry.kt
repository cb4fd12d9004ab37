/*
 * On construction, builds the root scope from the supplied object and the shared root qualifier,
 * and records that qualifier in scopeSet so it is present from the start.
 */
package app.di

import app.favourites.FavouriteDao
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(
    _koin: FavouriteDao
) {
    companion object {
        @JvmField
        val rootQualifier = o7.a_2("_root_")
    }
    val scopeSet = HashSet<o7.a_2>()
    val rootScope: q7.b_2
    init {
        // The root scope is registered under the "_root_" key
        val provider = ConcurrentHashMap<String, q7.b_2>()
        rootScope = q7.b_2(rootQualifier, _koin)
        scopeSet.add(rootQualifier)
        provider["_root_"] = rootScope
    }
}
