package com.obvovex.face.swap.apibgremoval

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Returning Response keeps non-2xx replies from throwing, so the caller reads the status itself.
 */
interface BackgroundRemovalApi {
    /**
     * The image goes as the multipart part "file"; the path is relative to the base URL.
     */
    @Multipart
    @POST("remove-background/")
    suspend fun removeBackground(@Part file: MultipartBody.Part): Response<BackgroundRemovalResponse>
}
