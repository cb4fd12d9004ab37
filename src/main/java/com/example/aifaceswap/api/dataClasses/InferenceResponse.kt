/*
 * Response with a status code and face-swapped image URL, mapped through SerializedName keys.
 */
package com.example.aifaceswap.api.dataClasses

import com.google.gson.annotations.SerializedName

data class InferenceResponse(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("face_swapped_url") val faceSwappedUrl: String
)
