/*
 * Marker interface with no methods.
 */
package binding;

public interface BindingHandle {
}
