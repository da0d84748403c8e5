/*
 * Holds a mutable callback given at construction.
 */
package futures;

import completion.FutureCallback;

public class FutureHolder {
    public FutureCallback callback;

    public FutureHolder(FutureCallback cb) {
        callback = cb;
    }
}
