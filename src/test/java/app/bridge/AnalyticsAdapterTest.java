/*
 * Exercises WrapperAdapter in its analytics roles: registering event listeners with an o0_2 SDK
 * object, logging events through an EventScheduler, choosing a settings transform by version, and
 * building a ContextFactory. Deferred work never runs by itself. Each scheduler or SDK hands its
 * Runnable to the queued list, so a test decides when, or whether, that work runs. Outcomes are
 * read from the objects' public fields and from log lines counted through ShadowLog.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.RemoteException;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.o0_2;
import events.EventListener;
import inject.InstanceHolder;
import java.util.ArrayList;
import java.util.List;
import measure.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import runtime.ContextFactory;
import settings.Settings;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAdapterTest {
    /**
     * Collects every Runnable the code under test defers. Tests run entries by hand and check the
     * list's size to see whether work was deferred.
     */
    private final List<Runnable> queued = new ArrayList<>();

    /**
     * Counts log entries under tag whose message equals msg exactly, so a partial match is not
     * counted.
     */
    private static long logs(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(e -> e.msg.equals(msg)).count();
    }

    @Test
    public void registersEachListenerOnceDirectlyOrThroughTheQueuedTask() {
        o0_2 sdk = new o0_2(null, queued::add);
        WrapperAdapter w = new WrapperAdapter(1, sdk);
        EventListener l = new EventListener() {};
        w.addEventListener(l);
        // The same listener added twice is stored once in sdk.c and gets one deferred
        // registration. The second add only logs that the listener is already registered.
        w.addEventListener(l);
        assertEquals(1, sdk.c.size());
        assertEquals(1, queued.size());
        assertEquals(1, logs("FA", "OnEventListener already registered."));

        List<l0_2> registered = new ArrayList<>();
        // Pointing sdk.f at registered makes the queued task record the l0_2 it registers.
        sdk.f = registered::add;
        queued.get(0).run();
        // The deferred task registers the second element of the pair stored in sdk.c.
        assertEquals(List.of(sdk.c.get(0).second), registered);
        EventListener l2 = new EventListener() {};
        w.addEventListener(l2);
        // With sdk.f now set, a new listener is registered on the calling thread, so no further
        // task is queued.
        assertEquals(1, queued.size());
        assertSame(l2, registered.get(1).listener);
    }

    @Test
    public void queuesTheRegistrationWhenTheDirectCallThrows() {
        // A direct registration that throws RemoteException is retried as a queued task, and the
        // retry is logged.
        o0_2 sdk = new o0_2(l -> { throw new RemoteException(); }, queued::add);
        new WrapperAdapter(1, sdk).addEventListener(new EventListener() {});
        assertEquals(1, queued.size());
        assertEquals(1, logs("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread."));
    }

    @Test
    public void logsAnEventThroughTheScheduler() {
        EventStorage st = new EventStorage(null, new EventScheduler(queued::add));
        Bundle params = new Bundle();
        new WrapperAdapter(st).logEvent("app1", "ev", params);
        // logEvent only schedules the write. The event appears in storage once the queued task
        // runs, and it carries the same Bundle instance.
        assertTrue(st.events.isEmpty());
        queued.get(0).run();
        EventStorage.Event e = st.events.get(0);
        assertEquals("app1", e.appId);
        assertEquals("ev", e.name);
        assertSame(params, e.params);
    }

    @Test
    public void anEventWithoutAppIdIsOnlyReportedWhenThereIsAService() {
        AnalyticsLog log = new AnalyticsLog();
        log.initialized = true;
        EventStorage st = new EventStorage(new AnalyticsService(log), new EventScheduler(queued::add));
        WrapperAdapter w = new WrapperAdapter(st);
        w.logEvent("", "ev", null);
        w.logEvent(null, "ev", null);
        // While a service is set, both the empty and the null app id log a warning. After the
        // service is cleared, the empty id logs nothing, so the count is two. None of the three
        // calls schedules work.
        st.service = null;
        w.logEvent("", "ev", null);
        assertTrue(queued.isEmpty());
        assertEquals(2, logs("FA", "AppId not known when logging event: ev"));
    }

    @Test
    public void parsesVersion3SettingsAndFallsBackToDefaultsForOthers() throws Exception {
        WrapperAdapter w = new WrapperAdapter(1, (clock.TimeProvider) () -> 1000L);
        // The clock is fixed at 1000 ms, so version 3 with a 60 s cache expires at 1000 + 60 ×
        // 1000 = 61000.
        Settings s = w.parseSettings(new JSONObject("{\"settings_version\":3,\"cache_duration\":60}"));
        assertEquals(3, s.settingsVersion);
        assertEquals(60, s.cacheDuration);
        assertEquals(61000L, s.expiresAtMillis);

        // Version 2 has no transform, so defaults apply: version 0, a 3600 s cache, and expiry
        // 1000 + 3600 × 1000 = 3601000 ms. One warning is logged.
        s = w.parseSettings(new JSONObject("{\"settings_version\":2,\"cache_duration\":60}"));
        assertEquals(0, s.settingsVersion);
        assertEquals(3600, s.cacheDuration);
        assertEquals(3601000L, s.expiresAtMillis);
        assertEquals(1, logs("FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version 2. Using default settings values."));
    }

    @Test
    public void buildsAContextFactoryFromTheHeldContext() {
        WrapperAdapter w = new WrapperAdapter(1, new InstanceHolder(RuntimeEnvironment.getApplication()));
        ContextFactory f = (ContextFactory) w.get();
        assertSame(RuntimeEnvironment.getApplication(), f.applicationContext);
        // The wall clock is checked only to be within a minute of System.currentTimeMillis, not
        // for an exact value.
        assertTrue(Math.abs(System.currentTimeMillis() - f.wallClock.getCurrentTimeMillis()) < 60000);
        assertNotNull(f.monotonicClock);
    }
}
