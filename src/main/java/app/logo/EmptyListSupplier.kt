package app.logo

// Define a new class called EmptyListSupplier that implements the Function0 interface
class EmptyListSupplier : Function0<ArrayList<Any>> {

    // Define a companion object that holds a static instance of the EmptyListSupplier class
    companion object {
        /**
         * Shared instance passed to lazy() so every LogoViewModel starts with its own new empty
         * list.
         */
        val EMPTY_LIST_FACTORY = EmptyListSupplier()
    }

    // Override the invoke() function to return an empty ArrayList<Any>
    override fun invoke(): ArrayList<Any> {
        // A new list on each call, so lists are never shared between callers.
        return ArrayList()
    }
}
