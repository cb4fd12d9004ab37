/*
 * Builds the main ApiService with Retrofit and Gson over an OkHttp client that logs bodies only in
 * debug builds, times out after 50 seconds per phase, and revalidates with ETags. Only one ETag is
 * stored, under the "etag" key of "templates_cache", so every call sends the latest one saved from
 * any 200 reply.
 */
package com.example.aifaceswap.api.instance

import android.content.Context
import com.example.aifaceswap.BuildConfig
import com.example.aifaceswap.api.interfaces.ApiService
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private const val BASE_URL = "https://galberio-api.example/"

    private fun provideOkHttpClient(context: Context): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }

        // Interceptor to attach ETag
        val etagInterceptor = Interceptor { chain ->
            val request = chain.request()
            val sharedPreferences =
                context.getSharedPreferences("templates_cache", Context.MODE_PRIVATE)
            val etag = sharedPreferences.getString("etag", null)
            val newRequest = request.newBuilder()
                .apply {
                    // The header is skipped when nothing is stored yet, so the first call is
                    // unconditional.
                    if (etag != null) {
                        addHeader("If-None-Match", etag)
                    }
                }
                .build()
            val response = chain.proceed(newRequest)
            // Save new ETag if response is successful
            if (response.isSuccessful && response.code == 200) {
                // A 304 falls outside isSuccessful, so only a full 200 reply can replace the
                // stored ETag.
                val newEtag = response.header("ETag")
                if (newEtag != null) {
                    sharedPreferences.edit().putString("etag", newEtag).apply()
                }
            }
            response
        }

        // Interceptors run in the order added, so the logger sees the request before If-None-Match
        // is attached.
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(etagInterceptor)
            .connectTimeout(50, TimeUnit.SECONDS)
            .readTimeout(50, TimeUnit.SECONDS)
            .writeTimeout(50, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Each call builds a fresh OkHttp client and Retrofit instance, each with its own connection
     * pool.
     */
    fun createApiService(context: Context): ApiService {
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(provideOkHttpClient(context))
            .build()
            .create(ApiService::class.java)
    }
}
