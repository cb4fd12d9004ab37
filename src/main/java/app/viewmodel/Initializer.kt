package app.viewmodel

import androidx.lifecycle.W_2

/**
 * Represents a class and a function for initializing a instance of that class.
 * used for creating and initializing a view model instance.
 * @property clazz The class of the instance to be initialized.
 * @property initializer A function that takes an [InitialExtras] object as an
 * argument and returns an instance of the [clazz] class.
 */
class Initializer(val clazz: Class<*>, val initializer: Function1<InitialExtras, W_2>)
