/*
 * Request body pairing a template URL with a base64 user image and auth key.
 */
package com.example.aifaceswap.api.dataClasses

import com.google.gson.annotations.SerializedName

data class RequestData(
    @SerializedName("target_image_template_url") val targetImageTemplateUrl: String,
    @SerializedName("user_image_base64") val userImageBase64: String,
    @SerializedName("auth_key") val authKey: String,
)
