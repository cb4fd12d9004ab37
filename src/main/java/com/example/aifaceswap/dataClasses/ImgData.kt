/*
 * Mutable holder for an image's path, name and creation date, plus selection and capture flags.
 */
package com.example.aifaceswap.dataClasses

import java.util.Date

data class ImgData(
    var imgPath: String? = null,
    var imgName: String? = null,
    var creationDate: Date? = null,
    var isSelected: Boolean = false,
    var isCapturedImage: Boolean = false

)
