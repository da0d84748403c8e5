/*
 * onQueryResult nests the mapped billing result under billingResult and a copy of the purchases
 * under purchasesList; onResult replies with the mapped result alone.
 */
package purchases;

import billing.BillingResult;
import callbacks.PurchaseCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mappers.PurchaseMapper;

/** Replies billing outcomes to the callback as maps. */
public class PurchaseDispatcher {
    public final PurchaseCallback callback;

    public PurchaseDispatcher(PurchaseCallback cb) {
        callback = cb;
    }

    public void onQueryResult(BillingResult r, List<?> purchases) {
        Map<String, Object> m = new HashMap<>();
        m.put("billingResult", PurchaseMapper.toResult(r));
        // Copied into a new ArrayList; a null purchases list throws NullPointerException here.
        m.put("purchasesList", new ArrayList<>(purchases));
        callback.reply(m);
    }

    public void onResult(BillingResult r) {
        callback.reply(PurchaseMapper.toResult(r));
    }
}
