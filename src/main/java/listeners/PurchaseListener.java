/*
 * Receives a billing result together with a list of purchases.
 */
package listeners;

import billing.BillingResult;
import java.util.List;

public interface PurchaseListener {
    void onPurchasesUpdated(BillingResult r, List<?> purchases);
}
