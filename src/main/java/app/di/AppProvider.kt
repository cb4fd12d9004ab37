/*
 * Holds three untyped slots whose contents are set by whichever constructor ran, and each method
 * assumes one particular layout. encode works only after the map-based constructor, and get only
 * after the constructor that takes a preferences object. Any other pairing fails with
 * ClassCastException at the casts.
 */
package app.di

import android.content.Context
import app.favourites.FavouriteDao
import app.measurement.AppPreferences
import g4.I_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

// Shared holder: what the three slots contain depends on the constructor used
class AppProvider : p2.b_2 {

    val source: Any
    val provider: Any
    val registry: Any

    constructor(source: I_2, provider: C6.a_2, registry: AppPreferences) {
        this.source = source
        this.provider = provider
        this.registry = registry
    }

    constructor(registry: HashMap<*, *>, source: HashMap<*, *>, provider: y5.a_2) {
        this.registry = registry
        this.source = source
        this.provider = provider
    }

    /**
     * Keeps the list as registry and fills source and provider as parallel lists of the same size,
     * so index i in each comes from list[i]. An empty list yields two empty lists.
     */
    constructor(list: List<*>) {
        registry = list
        val sources = ArrayList<Any>(list.size)
        source = sources
        val providers = ArrayList<Any>(list.size)
        provider = providers
        for (i in list.indices) {
            val pathValue = (list[i] as A1.f_2).b
            sources.add(w1.n_2(pathValue.B as List<*>))
            val opacityValue = (list[i] as A1.f_2).c
            providers.add(opacityValue.I())
        }
    }

    constructor(_koin: FavouriteDao) {
        source = _koin
        provider = ConcurrentHashMap<Any, Any>()
        registry = HashMap<Any, Any>()
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun encode(o: Any, stream: ByteArrayOutputStream) {
        // Reads the encoder context's static member before the context is built
        z5.f_2.f
        val fallbackEncoders = source as HashMap<Any, Any>
        val encoders = registry as HashMap<Any, Any>
        val fallback = provider as y5.a_2
        val context = z5.f_2(stream, encoders, fallbackEncoders, fallback)
        // The lookup uses the exact runtime class as the key, so a subclass with no entry of its
        // own throws even when its superclass has an encoder registered.
        val encoder = encoders[o.javaClass] as w5.d_2?
        if (encoder == null) {
            throw w5.b_2("No encoder for " + o.javaClass)
        }
        encoder.a(o, context)
    }

    /**
     * Both providers are asked again on every call, and their current results are passed with the
     * context into a new t2.d_2.
     */
    override fun get(): Any {
        val context = (source as I_2).e as Context
        val eventStore = (provider as C6.a_2).get() as u2.d_2
        val config = (registry as AppPreferences).get() as t2.b_2
        return t2.d_2(
            context,
            eventStore,
            config
        )
    }
}
