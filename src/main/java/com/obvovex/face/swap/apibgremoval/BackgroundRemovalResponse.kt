package com.obvovex.face.swap.apibgremoval

/**
 * The background-removal answer: the URL of the cut-out image and the same image as Base64.
 */
data class BackgroundRemovalResponse(
    val segmented_objects_s3_url: String?,
    val base64_encode_string: String?
)
