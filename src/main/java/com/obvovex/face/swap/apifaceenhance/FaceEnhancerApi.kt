package com.obvovex.face.swap.apifaceenhance

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Returning Response turns error statuses into values rather than exceptions; the caller checks
 * them.
 */
interface FaceEnhancerApi {
    /**
     * The image goes as the multipart part "file"; the path is relative to the base URL.
     */
    @Multipart
    @POST("upload-image-face-enhancer/")
    suspend fun enhanceImage(@Part file: MultipartBody.Part): Response<EnhancedImageResponse>
}
