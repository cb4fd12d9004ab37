/*
 * Memoizes each KClass's JVM class name in a concurrent map; two simultaneous misses may both
 * compute it and store the same value.
 */
package classnames

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object ClassNameCache {

    val cache = ConcurrentHashMap<KClass<*>, String>()

    fun getClassName(clazz: KClass<*>): String {
        var name = cache[clazz]
        if (name == null) {
            name = clazz.java.name
            cache[clazz] = name
        }
        return name
    }
}
