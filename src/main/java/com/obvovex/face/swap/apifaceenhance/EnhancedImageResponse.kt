package com.obvovex.face.swap.apifaceenhance

/**
 * The enhancer's answer: the URL of the enhanced image.
 */
data class EnhancedImageResponse(
    val output_image_url: String
)
