/*
 * Tests DispatchRunnable kinds that run on a started measurement service's worker: trigger URI
 * registration and lists, run throttling, event storage tasks, session and data-collection
 * queries, and DMA consent. setUp runs start-up for every test. work posts a Runnable to the
 * service helper and waits for it, so state can be checked right after work returns. Results are
 * read from service fields, worker-side preferences, the got list and FA log lines.
 */
package app.dispatch;

import static org.junit.Assert.*;

import analytics.*;
import android.os.Bundle;
import com.google.android.gms.internal.measurement.L_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import handles.TaskHandle;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import sessions.TaskSession;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTasksTest {
    MeasurementService svc;
    List<Bundle> got = new ArrayList<>();
    /**
     * Collects every bundle a dispatch delivers, in call order. A delivered null is stored as
     * null.
     */
    L_2 recv = got::add;

    @Before
    public void setUp() {
        svc = new MeasurementService(RuntimeEnvironment.getApplication());
        new DispatchRunnable(svc, new startup.SessionData(null, "app")).run();
    }

    // Runs r on the service's worker; returns what it threw.
    Throwable work(Runnable r) throws Exception {
        FutureTask<?> f = new FutureTask<>(r, null);
        svc.serviceHelper.post(f);
        try {
            // Waits at most ten seconds. A timeout escapes as TimeoutException rather than being
            // returned.
            f.get(10, TimeUnit.SECONDS);
            return null;
        } catch (ExecutionException e) {
            // Unwraps the failure so tests can check the type thrown inside the task.
            return e.getCause();
        }
    }

    /**
     * Reads the trigger timestamp map on the worker and returns the entry for source, or null when
     * none is stored.
     */
    Long stamp(int source) throws Exception {
        return svc.serviceHelper.worker.submit(svc.preferences::getTriggerTimestamps).get().get(source);
    }

    static boolean logged(String text) {
        return ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void triggerRegisteredOrFailed() throws Exception {
        MeasurementCore core = svc.core;
        TaskSession s = new TaskSession(core, new TriggerUri("t", 1000, 1));
        ExecutionTask ok = new ExecutionTask(() -> null);
        // The task is run beforehand so its result is ready when the dispatch reads it.
        ok.run();
        core.triggerFetchActive = true;
        core.triggerRetryCount = 4;
        work(new DispatchRunnable(0, ok, s));
        assertFalse(core.triggerFetchActive);
        // Success clears triggerFetchActive, resets the retry count from 4 to 1, stores time 1000
        // for source 1 and logs the URI.
        assertEquals(1, core.triggerRetryCount);
        assertEquals(1000L, (long) stamp(1));
        assertTrue(logged("Successfully registered trigger URI: t"));
        assertEquals("DispatchRunnable{" + s + "}", new DispatchRunnable(s, ok, 0, false).toString());

        ExecutionTask bad = new ExecutionTask(() -> { throw new IOException("boom"); });
        // A failed task puts the same trigger back at the head of the pending queue and logs the
        // exception.
        bad.run();
        work(new DispatchRunnable(0, bad, s));
        assertSame(s.trigger, core.pendingTriggers().peek());
        assertTrue(logged("Failed to register trigger URI: java.io.IOException: boom"));
    }

    @Test
    public void throttleRepostsFromMainThread() throws Exception {
        List<Thread> ran = new Vector<>();
        RunThrottle th = new RunThrottle() {
            public void execute() { ran.add(Thread.currentThread()); }
        };
        th.scheduledAt = 123;
        // Called from the test's thread, the dispatch reposts to the worker. The empty work call
        // waits on the worker before ran is read.
        new DispatchRunnable(th, svc).run();
        work(() -> {});
        assertNotSame(Thread.currentThread(), ran.get(0));
        // Dispatched from the worker after the first run, it adds no second run.
        work(new DispatchRunnable(th, svc));
        assertEquals(1, ran.size());
    }

    /**
     * Builds a user property named fav for app. A null value removes the property.
     */
    static EventRecord prop(String app, Object v) {
        return new EventRecord(app, new AbstractMap.SimpleEntry<>("fav", v));
    }

    @Test
    public void storageTasks() throws Exception {
        EventStorage st = new EventStorage(svc.serviceHelper);
        DataManager dm = new DataManager(st);
        // An empty app id fails on the worker with IllegalArgumentException, and nothing is
        // stored.
        assertTrue(work(new DispatchRunnable(dm, new AppRecord(""))) instanceof IllegalArgumentException);
        assertTrue(st.apps.isEmpty());
        work(new DispatchRunnable(dm, new AppRecord("app")));
        assertTrue(st.startedApps.contains("app"));
        work(new DispatchRunnable(dm, prop("app", "blue")));
        assertEquals(Map.of("app/fav", "blue"), st.userProperties);
        work(new DispatchRunnable(dm, prop("app", null)));
        assertTrue(st.userProperties.isEmpty());

        AtomicInteger ran = new AtomicInteger();
        // The TaskHandle dispatch runs the task once and leaves no pending task.
        work(new DispatchRunnable(new TaskHandle(), st, ran::incrementAndGet));
        assertEquals(1, ran.get());
        assertTrue(st.pendingTasks.isEmpty());
    }

    @Test
    public void bundleReceiver() throws Exception {
        // With last_pause_time set to now and session_id 42, the first query delivers 42 under r.
        // After consent_settings is set to G1-0, the second query delivers null and logs the
        // denial.
        svc.preferences.prefs.edit().putLong("last_pause_time", System.currentTimeMillis()).putLong("session_id", 42).commit();
        work(new DispatchRunnable(svc.core, recv));
        svc.preferences.prefs.edit().putString("consent_settings", "G1-0").commit();
        work(new DispatchRunnable(svc.core, recv));
        assertEquals(42, got.get(0).getLong("r"));
        assertNull(got.get(1));
        assertTrue(logged("consent denied; will not get session id"));

        AppMeasurementDynamiteService ds = new AppMeasurementDynamiteService();
        ds.c = svc;
        svc.dataCollectionDefault = true;
        // The dynamite service answers r true when dataCollectionDefault is true, and r false when
        // it is null.
        work(new DispatchRunnable(ds, recv));
        svc.dataCollectionDefault = null;
        work(new DispatchRunnable(ds, recv));
        assertTrue(got.get(2).getBoolean("r"));
        assertFalse(got.get(3).getBoolean("r", true));
    }

    @Test
    public void dmaConsent() throws Exception {
        work(new DispatchRunnable(svc.core, new ConsentSettings(Boolean.TRUE, -10, null, null)));
        // Source -10 is stored. The later source 0 is ignored as lower precedence, so the stored
        // value stays -10:1, and the first upload task queued is a ClearDataTask.
        work(new DispatchRunnable(svc.core, new ConsentSettings(Boolean.FALSE, 0, null, null)));
        assertEquals("-10:1", svc.preferences.prefs.getString("dma_consent_settings", null));
        assertTrue(svc.uploadScheduler.queue.get(0) instanceof ClearDataTask);
        assertTrue(logged("Lower precedence consent source ignored, proposed source: 0"));
    }

    @Test
    public void triggerList() throws Exception {
        MeasurementCore core = svc.core;
        TriggerUri b = new TriggerUri("b", 1000, 1), c = new TriggerUri("c", 1100, 1), d = new TriggerUri("d", 5, 2);
        work(new DispatchRunnable(8, core, List.of(b)));
        core.triggerFetchActive = true;
        // After the list with b alone, a (900) and b (1000) are left out of the pending queue. c
        // (1100, source 1) and d (source 2) are kept, in list order.
        work(new DispatchRunnable(8, core, List.of(new TriggerUri("a", 900, 1), b, c, d)));
        assertEquals(List.of(c, d), new ArrayList<>(core.pendingTriggers()));
        core.triggerFetchActive = false;
        // With fetching off, an empty list drains the pending triggers, and source 2 ends with d's
        // time 5.
        work(new DispatchRunnable(8, core, List.of()));
        assertTrue(core.pendingTriggers().isEmpty());
        assertEquals(5L, (long) stamp(2));
    }
}
