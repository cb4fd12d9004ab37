/*
 * Named group holding an ordered list of templates.
 */
package com.example.aifaceswap.models

data class Category(
    val name: String,
    val templates: List<Template>
)
