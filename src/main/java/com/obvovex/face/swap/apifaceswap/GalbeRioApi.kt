package com.obvovex.face.swap.apifaceswap

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The face-swap request, sent as JSON: the template to swap into, the user's photo as Base64, the
 * key, and whether the server also enhances the face.
 */
data class GalbeRioRequest(
    @SerializedName("target_image_template_url") val targetImageTemplateUrl: String,
    @SerializedName("user_image_base64") val userImageBase64: String,
    @SerializedName("auth_key") val authKey: String,
    @SerializedName("is_face_enhancer_on") val isFaceEnhancerOn: Boolean,
)

interface GalbeRioApi {
    /**
     * The path is relative, so it resolves against the base URL's path.
     */
    @POST("default/")
    suspend fun swapFace(@Body request: GalbeRioRequest): Response<GalbeRioResponse>
}
