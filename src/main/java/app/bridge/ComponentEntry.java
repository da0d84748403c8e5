/*
 * Pairs a class key with an object value.
 */
package app.bridge;

public class ComponentEntry {
    public final Class<?> key;
    public final Object value;

    public ComponentEntry(Class<?> key, Object value) {
        this.key = key;
        this.value = value;
    }
}
