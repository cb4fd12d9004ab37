/*
 * A named, labelled category that holds its list of Template entries.
 */
package com.obvovex.face.swap.models

data class Category(
    val name: String,
    val label: String,
    val templates: List<Template>
)
