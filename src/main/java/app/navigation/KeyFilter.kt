/*
 * Predicate that returns true when a key is absent from ArrayList.keys(); both disableObserver
 * branches give the same answer.
 */
package app.navigation

class KeyFilter(val ArrayList: ArgumentStore, val disableObserver: Int) : Function1<String, Boolean> {
    override fun invoke(key: String): Boolean {
        return when (disableObserver) {
            0 -> !ArrayList.keys().contains(key)

            else -> !ArrayList.keys().contains(key)
        }
    }
}
