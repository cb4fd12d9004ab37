/*
 * Immutable template record holding an id, category, full and low image URLs, upload date,
 * position, and active, premium and favourite flags.
 */
package com.example.aifaceswap.models

data class Template(
    val _id: String,
    val template_category: String,
    val img_url: String,
    val low_img_url: String,
    val upload_date: String,
    val is_active: Boolean,
    val position: Int,
    val is_premium: Boolean,
    val is_favourite: Boolean
)
