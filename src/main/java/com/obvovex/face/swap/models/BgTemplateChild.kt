/*
 * An immutable background-template item with an id, a name, SVG text and a base64 image.
 */
package com.obvovex.face.swap.models

data class BgTemplateChild(
        val id: Int,
        val name: String,
        val svg: String,
        val imgBase64: String
    )
