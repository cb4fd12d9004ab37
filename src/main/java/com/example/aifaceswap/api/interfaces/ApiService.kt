/*
 * Declares one suspending Retrofit POST to the default path that sends a raw OkHttp body and
 * returns an InferenceResponse.
 */
package com.example.aifaceswap.api.interfaces

import com.example.aifaceswap.api.dataClasses.InferenceResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("default/")
    suspend fun inferImage(@Body requestBody: RequestBody): Response<InferenceResponse>
}
