package com.example.aifaceswap.dataClasses

import com.example.aifaceswap.models.Template

/**
 * The template item is nullable for view types that carry no template.
 */
data class ViewTypeModel(
    val viewType: Int, // Type of item
    val templateItem: Template? // The actual item content
)
