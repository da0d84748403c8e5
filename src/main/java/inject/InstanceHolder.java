/*
 * Holds one object, fixed at construction.
 */
package inject;

public class InstanceHolder {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }
}
