/*
 * Koin definition for the Retrofit behind the background removal API. It has Gson conversion and
 * the scope's OkHttpClient, and it passes the same base string as RetrofitEnhancerDefinition
 * through AppModules.baseUrl.
 */
package app.di

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RetrofitPelmeRaDefinition(arity: Int) : Lambda<Any>(arity), Function2<Scope, ParametersHolder, Any>{
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return Retrofit.Builder()
            .baseUrl(AppModules.baseUrl("https://203.0.113.10/QegVtkdNNPbCaZVgBgfDV/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(scope.get<OkHttpClient>(OkHttpClient::class))
            .build()
    }

    companion object {
        @JvmField val instance=RetrofitPelmeRaDefinition(2)
    }
}
