/*
 * A checked exception carrying a message and a cause.
 */
package mlkit;

public class MlKitException extends Exception {
    public MlKitException(String message, Throwable cause) {
        super(message, cause);
    }
}
