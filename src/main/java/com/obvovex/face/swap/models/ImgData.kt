/*
 * A mutable image record whose equality and hash cover all five fields.
 */
package com.obvovex.face.swap.models

import java.util.Date

class ImgData(
    var imgPath: String? = null,
    var imgName: String? = null,
    var creationDate: Date? = null,
    var isSelected: Boolean = false,
    var isCapturedImage: Boolean = false
) {
    /**
     * Every field is a var, so changing one after the record is placed in a HashSet or used as a
     * map key makes later lookups miss it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImgData) return false

        return imgPath == other.imgPath &&
                imgName == other.imgName &&
                creationDate == other.creationDate &&
                isSelected == other.isSelected &&
                isCapturedImage == other.isCapturedImage
    }

    override fun hashCode(): Int {
        // Null fields count as 0; for example, all nulls with both flags false gives 31*1237 +
        // 1237 = 39584.
        var result = imgPath?.hashCode() ?: 0
        result = 31 * result + (imgName?.hashCode() ?: 0)
        result = 31 * result + (creationDate?.hashCode() ?: 0)
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isCapturedImage.hashCode()
        return result
    }
}
