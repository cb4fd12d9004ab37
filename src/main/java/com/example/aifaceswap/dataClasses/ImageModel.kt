package com.example.aifaceswap.dataClasses

import android.net.Uri

/**
 * Equality covers all fields, including the content URI, which may be null when none is set.
 */
data class ImageModel(
    val id: Long,
    val name: String,  // Image file name
    val dateAdded: Long,  // Date added
    val contentUri: Uri? = null  // Content URI of the image
)
