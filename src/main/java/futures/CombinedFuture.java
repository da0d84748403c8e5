/*
 * Holds one public, mutable future callback.
 */
package futures;

import concurrent.FutureCallback;

public class CombinedFuture {
    public FutureCallback resultCompleter;
}
