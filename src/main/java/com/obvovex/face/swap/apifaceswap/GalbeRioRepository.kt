package com.obvovex.face.swap.apifaceswap

/**
 * Exceptions from the call propagate unchanged; only the HTTP reply is folded into a Result.
 */
class GalbeRioRepository(private val api: GalbeRioApi) {
    /**
     * Swaps the user's face into the template (and enhances it when asked). A reply that is not
     * 2xx, or has no body, becomes a failure naming the status.
     */
    suspend fun swapFace(
        targetTemplateUrl: String,
        isFaceEnhancerOn: Boolean,
        authorizationKey: String,
        userBase64Image: String
    ): Result<GalbeRioResponse> {
        // The request's constructor order (template, image, key, flag) differs from this method's
        // parameters. The three strings are positional, so a swap would still compile.
        val response = api.swapFace(GalbeRioRequest(targetTemplateUrl, userBase64Image, authorizationKey, isFaceEnhancerOn))
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            Result.success(body)
        } else {
            Result.failure(Exception("Error: ${response.code()} ${response.message()}"))
        }
    }
}
