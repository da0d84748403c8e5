/*
 * Turns a billing result into a map with keys responseCode and debugMessage, the form
 * PurchaseDispatcher replies with.
 */
package mappers;

import billing.BillingResult;
import java.util.HashMap;
import java.util.Map;

public final class PurchaseMapper {
    public static Map<String, Object> toResult(BillingResult r) {
        Map<String, Object> m = new HashMap<>();
        m.put("responseCode", r.responseCode);
        m.put("debugMessage", r.debugMessage);
        return m;
    }
}
