package com.obvovex.face.swap.apibgremoval

import okhttp3.MultipartBody

class BackgroundRemovalRepository(private val api: BackgroundRemovalApi) {
    /**
     * A reply that is not 2xx, or has no body, becomes a failure naming the status.
     */
    suspend fun uploadImage(file: MultipartBody.Part): Result<BackgroundRemovalResponse> {
        // Network and parsing errors are not caught here; they reach the caller as exceptions.
        val response = api.removeBackground(file)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            Result.success(body)
        } else {
            Result.failure(Exception("Error: ${response.code()} ${response.message()}"))
        }
    }
}
