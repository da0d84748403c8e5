/*
 * An interface with no methods, implemented by Resolved and Unresolved.
 */
package resolve;

public interface ResolveResult {
}
