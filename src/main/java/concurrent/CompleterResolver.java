/*
 * Attaches a completer callback and returns an Object result.
 */
package concurrent;

public interface CompleterResolver {
    Object attachCompleter(FutureCallback completer);
}
