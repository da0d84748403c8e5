/*
 * A method call request naming the method to invoke.
 */
package channel;

public class CallRequest {
    public final String method;

    public CallRequest(String method) {
        this.method = method;
    }
}
