/*
 * Response body with a message and output image URL, keyed by field name.
 */
package com.example.aifaceswap.api.dataClasses

data class ImageResponse(
    val message: String,
    val output_image_url: String
)
