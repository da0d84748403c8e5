/*
 * Supplies the current time in milliseconds.
 */
package clock;

public interface TimeProvider {
    long getCurrentTimeMillis();
}
