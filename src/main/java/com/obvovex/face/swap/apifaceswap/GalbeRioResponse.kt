package com.obvovex.face.swap.apifaceswap

/**
 * The face-swap answer: the URL of the swapped image and the server's message.
 */
data class GalbeRioResponse(
    val message: String,
    val output_image_url: String
)
