/*
 * Tests WrapperAdapter as the bridge between platform plugin interfaces and their delegates: a
 * permission result listener, a connectivity method-call handler, an activity binding, a cursor
 * setter and a provider map. Replies are captured in ReplyResult fields. Connectivity comes from
 * Robolectric's shadow ConnectivityManager, and cursors are read back from a fresh RenderView's
 * pointer icon.
 */
package app.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import activity.ActivityBinding;
import activity.ResultListener;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import channel.CallHandler;
import channel.CallRequest;
import com.dexterous.flutterlocalnotifications.h_2;
import cursor.CursorMap;
import cursor.TaskSession;
import embedding.PluginBinding;
import holder.PurchaseListener;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import platform.HostActivity;
import render.RenderView;
import reply.ReplyResult;

@RunWith(RobolectricTestRunner.class)
public class PluginAdapterTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void answersThePermissionRequest() {
        ReplyResult r = new ReplyResult();
        h_2 listener = new WrapperAdapter(1, r);
        // O(true) delivers the grant as the reply result. g0() reports the in-progress error code
        // and message on the same reply.
        listener.O(true);
        assertEquals(Boolean.TRUE, r.result);
        listener.g0();
        assertEquals("permissionRequestInProgress", r.errorCode);
        assertEquals("Another permission request is already in progress", r.errorMessage);
    }

    @Test
    public void checkAnswersTheActiveNetworksConnections() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        CallHandler h = new WrapperAdapter(1, new PurchaseListener(cm));
        ReplyResult r = new ReplyResult();
        h.onMethodCall(new CallRequest("check"), r);
        // With no capabilities set on the active network, the handler answers a one-element list
        // holding none.
        assertEquals(List.of("none"), r.result);

        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        shadowOf(nc).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(nc).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Capabilities are attached to the active network, so the next check lists its transports,
        // with wifi before vpn.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
        h.onMethodCall(new CallRequest("check"), r);
        assertEquals(List.of("wifi", "vpn"), r.result);
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        ReplyResult r = new ReplyResult();
        // A method name other than check marks the reply as not implemented and leaves its result
        // null.
        new WrapperAdapter(1, new PurchaseListener(null)).onMethodCall(new CallRequest("listen"), r);
        assertTrue(r.notImplemented);
        assertNull(r.result);
    }

    @Test
    public void bindsToTheHostActivity() {
        HostActivity a = Robolectric.buildActivity(HostActivity.class).setup().get();
        PluginBinding b = new PluginBinding(a);
        ActivityBinding w = new WrapperAdapter(1, b);
        ResultListener l = new ResultListener() {};
        w.registerListener(l);
        // Registering through the adapter puts the listener into the binding's own set.
        // getActivity returns the activity the binding holds.
        assertEquals(Set.of(l), b.listeners);
        assertSame(a, w.getActivity());
    }

    /**
     * Uses a new RenderView for each name so no icon carries over, and returns the type of the
     * pointer icon that setCursorType left on it.
     */
    private int cursorFor(String name) {
        RenderView v = new RenderView(app);
        new WrapperAdapter(1, new TaskSession(v)).setCursorType(name);
        return v.getPointerIcon().getType();
    }

    @Test
    public void setsTheSystemPointerIconOfTheCursorName() {
        assertEquals(1002, cursorFor("click"));
        // systemCursorConstants is read before the lookups and compared after them, which shows
        // the lookups do not replace the table.
        CursorMap table = TaskSession.systemCursorConstants;
        assertEquals(1017, cursorFor("resizeUpLeft"));
        assertEquals(1016, cursorFor("resizeDownLeft"));
        assertEquals(0, cursorFor("none"));
        assertSame(table, TaskSession.systemCursorConstants);
    }

    @Test
    public void unknownCursorNamesGiveTheBasicPointer() {
        // A name the table lacks falls back to type 1000.
        assertEquals(1000, cursorFor("spinner"));
    }

    @Test
    public void keepsEachProviderUnderItsKey() {
        // Each ComponentEntry's class becomes a key mapped to its value, and the delegate equals
        // that map.
        var w = new WrapperAdapter(new java.util.LinkedHashSet<>(
                List.of(new ComponentEntry(String.class, "a"), new ComponentEntry(Integer.class, 1))));
        assertEquals(java.util.Map.of(String.class, "a", Integer.class, 1), w.delegate);
    }
}
