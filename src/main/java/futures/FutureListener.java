/*
 * Receives a throwable through a single closeQuietly method.
 */
package futures;

public interface FutureListener {
    void closeQuietly(Throwable t);
}
