/*
 * Replaces the view model's cached logos with each delivered result, then hands that refreshed
 * list itself to the wrapped callback.
 */
package app.logo

class CacheUpdateCallback(
    private val cache: LogoViewModel,
    private val callback: Function1<ArrayList<Any>, Unit>,
    private val kind: Int
) : Function1<ArrayList<Any>, Unit> {
    override fun invoke(result: ArrayList<Any>): Unit {
        cache.getLogos().clear()
        cache.getLogos().addAll(result)
        callback.invoke(cache.getLogos())
        return
    }
}
