/*
 * Groups background-template items under a category name, and the item list can be replaced.
 */
package com.obvovex.face.swap.models

data class BgTemplateParent(
    val categoryName: String,
    var catItems: List<BgTemplateChild>
)
