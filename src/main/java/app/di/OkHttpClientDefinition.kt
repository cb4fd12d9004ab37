package app.di

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda

class OkHttpClientDefinition(arity: Int) : Lambda<Object>(arity), Function2<q7.b_2, n7.a_2, Object>{
    override fun invoke(scope: q7.b_2, parameters: n7.a_2): Object {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        return OkHttpClient.Builder()
            .addInterceptor(logging)
            .connectTimeout(160, TimeUnit.SECONDS)
            .readTimeout(160, TimeUnit.SECONDS)
            .writeTimeout(160, TimeUnit.SECONDS)
            .build() as Object

    }
    companion object {
        @JvmField val instance=OkHttpClientDefinition(2)
    }
}
