package app.util

import com.google.gson.Gson
import com.obvovex.face.swap.models.Category

/**
 * Reads one catalogue entry, {"name", "label", "templates": [{"img_url", "low_img_url"}]}, into a
 * [Category].
 */
class CategoryParser {
    /**
     * A new Gson is made on each call. Malformed JSON throws JsonSyntaxException rather than
     * returning null.
     */
    fun parse(json: String): Any = Gson().fromJson(json, Category::class.java)
}
