/*
 * Holds the purchase listener and logs failed API calls as warnings with reason, API and response
 * codes.
 */
package billing;

import android.util.Log;
import listeners.PurchaseListener;

public class BillingClientImpl {
    /** Holds the listener that purchase updates go to. */
    public static final class BroadcastManager {
        /**
         * Volatile, so a listener set on one thread is seen by threads delivering updates.
         */
        public volatile PurchaseListener listener;
    }

    public final BroadcastManager broadcastManager = new BroadcastManager();

    public void logResult(int reason, int api, BillingResult r) {
        Log.w("BillingClient", "API failure: reason=" + reason + " api=" + api + " responseCode=" + r.responseCode);
    }
}
