/*
 * Receives a future's result on success or its Throwable on failure.
 */
package completion;

public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
