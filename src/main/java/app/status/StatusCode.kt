/*
 * Status values whose display name replaces only the first underscore with a space, so NO_INTERNET
 * becomes "NO INTERNET".
 */
package app.status

enum class StatusCode {
    SUCCESS,
    ERROR,
    WARNING,
    INFO,
    DELETE,
    NO_INTERNET;

    fun getDisplayName(): String {
        return if (name.contains("_")) {
            name.replaceFirst("_", " ")
        } else name
    }
}
