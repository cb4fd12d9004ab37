package app.viewmodel

import androidx.lifecycle.W_2
import androidx.lifecycle.Z_2

/**
 * A [Z_2] implementation that uses a list of
 * [Initializer] objects to create [W_2] instances.
 *
 * @param initializers The list of [Initializer] objects used to create
 * [W_2] instances.
 */
class ViewModelInitializerFactory(vararg val initializers: Initializer) : Z_2 {

    /**
     * Creates a [W_2] instance of the specified [modelClass] using the
     * matching [Initializer] and the provided [extras].
     *
     * @param modelClass The class of the instance to create.
     * @param extras The [InitialExtras] to pass to the [Initializer].
     * @return The created [W_2] instance.
     * @throws IllegalArgumentException If no [Initializer] is set for the
     * given [modelClass].
     */
    override fun b(modelClass: Class<*>, extras: InitialExtras): W_2 {
        // When several initializers match modelClass, the last one wins, because the loop never
        // breaks.
        var viewModel: W_2? = null;

        for (initializer in this.initializers) {
            if (initializer.clazz == modelClass) {
                val vm = initializer.initializer(extras)
                // A result that is not a W_2 resets to null, so a later mismatch counts as no
                // initializer.
                viewModel = if ((vm is W_2)) vm else null;
            }
        }

        // Also reached when the initializer list is empty.
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class " + modelClass.name);
        }

        return viewModel;
    }
}
