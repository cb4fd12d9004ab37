/*
 * Callback that FlagCache calls to fetch a flag's current value.
 */
package app.measurement;

public interface ValueSupplier {
    Object get();
}
