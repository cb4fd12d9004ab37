/*
 * Koin definition that builds the OkHttpClient the Retrofit definitions resolve, with a logging
 * interceptor and long timeouts; it reads the Context from the scope.
 */
package app.di

import android.content.Context
import android.content.pm.ApplicationInfo
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OkHttpClientDefinition(arity: Int) : Lambda<Any>(arity), Function2<Scope, ParametersHolder, Any>{
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val logging = HttpLoggingInterceptor()
        // Bodies are logged only when the application info carries FLAG_DEBUGGABLE; other builds
        // log nothing.
        val debuggable = (scope.get<Context>().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        logging.level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return OkHttpClient.Builder()
            .addInterceptor(logging)
            .connectTimeout(160, TimeUnit.SECONDS)
            .readTimeout(160, TimeUnit.SECONDS)
            .writeTimeout(160, TimeUnit.SECONDS)
            .build()

    }
    companion object {
        @JvmField val instance=OkHttpClientDefinition(2)
    }
}
