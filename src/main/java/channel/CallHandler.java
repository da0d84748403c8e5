/*
 * Handles a method call, answering through the given result.
 */
package channel;

public interface CallHandler {
    void onMethodCall(CallRequest call, CallResult result);
}
