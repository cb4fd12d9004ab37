/*
 * A value pair that links an image item id to a file path.
 */
package com.obvovex.face.swap.models

data class GalleryFile(val imgItemId: String, val path: String)
