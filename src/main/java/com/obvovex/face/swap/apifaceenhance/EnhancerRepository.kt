package com.obvovex.face.swap.apifaceenhance

import okhttp3.MultipartBody

/**
 * Errors thrown by the call itself pass through unchanged; only HTTP replies become Result values.
 */
class EnhancerRepository(private val api: FaceEnhancerApi) {
    /**
     * A reply that is not 2xx, or has no body, becomes a failure naming the status.
     */
    suspend fun uploadImage(file: MultipartBody.Part): Result<EnhancedImageResponse> {
        val response = api.enhanceImage(file)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            Result.success(body)
        } else {
            Result.failure(Exception("Error: ${response.code()} ${response.message()}"))
        }
    }
}
