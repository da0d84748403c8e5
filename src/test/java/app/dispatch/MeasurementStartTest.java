/*
 * Tests measurement start-up through DispatchRunnable with a MeasurementService and SessionData.
 * start builds a service, optionally overrides its app id, and runs the start-up on the calling
 * thread. The outcome is read from the measurement SharedPreferences file, the service's fields
 * and FA log lines. Tests seed preferences, permissions or manifest metadata before calling start.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.MeasurementService;
import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import startup.SessionData;

@RunWith(RobolectricTestRunner.class)
public class MeasurementStartTest {
    private static final String APP_ID = "1:1234567890:android:abcdef";
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Opens, in private mode, the preferences file that measurement start-up writes to.
     */
    private SharedPreferences prefs() {
        return ctx.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
    }

    /**
     * A null appId leaves the override unset.
     */
    private MeasurementService start(String appId) {
        MeasurementService svc = new MeasurementService(ctx);
        svc.appIdOverride = appId;
        new DispatchRunnable(svc, new SessionData(null, "app")).run();
        return svc;
    }

    private static List<String> logs() {
        return ShadowLog.getLogsForTag("FA").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void startUpInitialisesOnce() {
        MeasurementService svc = start(null);
        assertTrue(svc.initialized);
        assertTrue(prefs().getBoolean("has_been_opened", false));
        // first_open_time is the service's own start time. No consent source is written without
        // manifest defaults.
        assertEquals(svc.startTime, prefs().getLong("first_open_time", 0));
        assertTrue(prefs().getBoolean("init_flag", false));
        assertFalse(prefs().contains("consent_source"));
        assertEquals(ctx.getPackageName(), svc.appInstanceInfo.packageName);
        assertEquals("manual_install", svc.appInstanceInfo.installerPackage);
        // Start-up schedules exactly one job.
        assertEquals(1, svc.jobSchedulerManager.jobScheduler.getAllPendingJobs().size());
        List<String> logs = logs();
        assertTrue(logs.contains("App measurement initialized, version: 133005"));
        assertTrue(logs.contains("Persisting first open: " + svc.startTime));
        assertTrue(logs.contains("Uploading is not possible. App measurement disabled"));
        assertFalse(logs.stream().anyMatch(m -> m.startsWith("Not all components initialized")));

        // A second start on the same service throws instead of reinitialising.
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> new DispatchRunnable(svc, new SessionData(null, "app")).run());
        assertEquals("Can't initialize twice", e.getMessage());
    }

    @Test
    public void appIdChangeClearsPreferencesButMeasurementEnabled() {
        // Network permissions are granted first. The seeded preferences carry an older app id and
        // prior state.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        prefs().edit().putString("gmp_app_id", "old").putBoolean("measurement_enabled", true)
                .putString("app_instance_id", "abc").putLong("first_open_time", 5).putInt("consent_source", 40).commit();
        MeasurementService svc = start(APP_ID);
        // The changed app id clears app_instance_id and consent_source but keeps
        // measurement_enabled. It also rewrites first_open_time with the new start time and queues
        // two upload tasks.
        assertTrue(logs().contains("Rechecking which service to use due to a GMP App Id change"));
        assertEquals(APP_ID, prefs().getString("gmp_app_id", null));
        assertTrue(prefs().getBoolean("measurement_enabled", false));
        assertFalse(prefs().contains("app_instance_id"));
        assertFalse(prefs().contains("consent_source"));
        assertEquals(svc.startTime, prefs().getLong("first_open_time", 0));
        assertNull(svc.core.appInstanceId.get());
        assertEquals(2, svc.uploadScheduler.queue.size());
    }

    @Test
    public void manifestConsentDefaultsApplyAtSourceMinusTen() {
        Bundle md = new Bundle();
        // The manifest defaults deny analytics storage and allow ad user data. These defaults are
        // stored with consent source -10.
        md.putBoolean("google_analytics_default_allow_analytics_storage", false);
        md.putBoolean("google_analytics_default_allow_ad_user_data", true);
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo.metaData = md;
        MeasurementService svc = start(null);
        assertEquals(-10, prefs().getInt("consent_source", 100));
        assertEquals("G1-0", prefs().getString("consent_settings", null));
        assertEquals("-10:1", prefs().getString("dma_consent_settings", null));
        assertFalse(svc.storageConsentGranted);
        // Denied storage leaves storageConsentGranted false and measurementState at 8.
        assertEquals(8, svc.measurementState());
    }
}
