/*
 * Tests DispatchRunnable kinds that write attribution parameters and kinds that answer billing
 * calls. Attribution writes land in the process-wide AttributionParams object. Billing replies go
 * through a PurchaseDispatcher into replies, and warnings are found in the BillingClient log.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.util.Log;
import appcontext.AppContextHolder;
import attribution.AttributionParams;
import billing.BillingClientImpl;
import billing.BillingResult;
import java.util.*;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import purchases.PurchaseDispatcher;
import work.TaskContext;

@RunWith(RobolectricTestRunner.class)
public class BillingDispatchTest {
    final List<Object> replies = new ArrayList<>();
    final BillingClientImpl client = new BillingClientImpl();
    final PurchaseDispatcher dispatcher = new PurchaseDispatcher(replies::add);

    /**
     * Returns true if any warning under the BillingClient tag contains part.
     */
    static boolean warned(String part) {
        return ShadowLog.getLogsForTag("BillingClient").stream().anyMatch(l -> l.type == Log.WARN && l.msg.contains(part));
    }

    @Test
    public void campaignGoesIntoAttributionParams() throws JSONException {
        JSONObject json = AttributionParams.get().params.json;
        // The params object is shared across tests, so the key is removed first to make the null
        // case observable.
        json.remove("$preinstall_campaign");
        AppContextHolder app = new AppContextHolder(RuntimeEnvironment.getApplication());
        new DispatchRunnable(19, null, app).run();
        assertFalse(json.has("$preinstall_campaign"));
        // A null campaign leaves the key absent, and a named one is stored under
        // $preinstall_campaign.
        new DispatchRunnable(19, "spring", app).run();
        assertEquals("spring", json.getString("$preinstall_campaign"));
    }

    @Test
    public void parameterIsSetOnSharedParams() throws JSONException {
        new DispatchRunnable(20, "k", "v").run();
        assertEquals("v", AttributionParams.get().params.json.getString("k"));
    }

    @Test
    public void timeoutsReplyAndAreLogged() {
        new DispatchRunnable(21, client, dispatcher).run();
        new DispatchRunnable(client, dispatcher, new TaskContext()).run();
        new DispatchRunnable(24, client, dispatcher).run();
        Map<String, Object> t = Map.of("responseCode", -3, "debugMessage", "Timeout communicating with service.");
        // Replies arrive in run order. Kind 21 wraps the timeout result with an empty purchases
        // list, and the other two send it bare. Each warning carries reason 24 and the call's api
        // number.
        assertEquals(List.of(Map.of("billingResult", t, "purchasesList", List.of()), t, t), replies);
        for (String api : new String[] {"9", "4", "13"}) {
            assertTrue(warned("reason=24 api=" + api + " responseCode=-3"));
        }
    }

    @Test
    public void resultGoesToListenerOrIsOnlyLogged() {
        BillingResult ok = new BillingResult(0, "");
        new DispatchRunnable(23, client, ok).run();
        // Without a listener the result is only logged. Once a listener is set, it receives the
        // result with a null purchase list.
        assertTrue(warned("No valid listener is set in BroadcastManager"));
        client.broadcastManager.listener = (r, p) -> replies.add(Arrays.asList(r, p));
        new DispatchRunnable(23, client, ok).run();
        assertEquals(List.of(Arrays.asList(ok, null)), replies);
    }
}
