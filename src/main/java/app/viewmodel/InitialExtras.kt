package app.viewmodel

/**
 * The InitialExtras class is an ExtrasBase that starts with a copy of the
 * entries of another ExtrasBase.
 *
 * @param initialExtras The ExtrasBase whose entries are copied into this
 * instance.
 */
class InitialExtras(initialExtras: ExtrasBase) : ExtrasBase() {

    /**
     * Default constructor for the InitialExtras class.
     * This constructor starts from [EmptyExtras.INSTANCE].
     */
    @Suppress("unused") constructor() : this(EmptyExtras.INSTANCE);

    /**
     * Copies the entries at construction, so later changes to initialExtras do not show here.
     */
    init {
        map.putAll(initialExtras.map);
    }
}
