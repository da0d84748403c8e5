/*
 * Receives a call's outcome: a success value, or an error code, message and details.
 */
package channel;

public interface CallResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);
}
