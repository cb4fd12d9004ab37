/*
 * Request body holding one image URL, sent under the key image_url.
 */
package com.example.aifaceswap.api.dataClasses

data class ImageRequest(
    val image_url: String
)
