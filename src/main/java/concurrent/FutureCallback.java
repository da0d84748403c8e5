/*
 * Empty interface, used as the completer type in CompleterResolver.
 */
package concurrent;

public interface FutureCallback {
}
