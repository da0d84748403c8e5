/*
 * Builds and owns the measurement components and answers whether measurement and upload may go
 * ahead. The constructor creates the core components in order, each one adding to
 * expectedComponents as it is built, then marks logs, helper, core and remote config as started.
 * Other components are attached later and fetched through accessors that throw until they are
 * created and initialized. measurementState runs on the worker thread and turns the manifest
 * flags, storage consent, the stored switch and the collection default into a number, where 0
 * means enabled.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.time.Clock;
import java.util.concurrent.atomic.AtomicInteger;

import platform.ConnectivityChecker;

public class MeasurementService implements BatchScheduler {
    public final Context context;
    public final MeasurementConfig config;
    public final ServiceLogs logs;
    public final ServiceHelper serviceHelper;
    public final MeasurementUtils utils;
    public final PreferenceStore preferences;
    public final MeasurementCore core;
    public final RemoteConfigHolder remoteConfigHolder;
    public EventHandler eventHandler;
    public AppInstanceInfo appInstanceInfo;
    public ServiceComponent serviceComponent;
    public UploadScheduler uploadScheduler;
    public JobSchedulerManager jobSchedulerManager;
    /**
     * Raised by each counted component's constructor; initializedCount counts the components that
     * have finished starting.
     */
    public int expectedComponents;
    public final AtomicInteger initializedCount = new AtomicInteger();
    public boolean initialized;
    public String appIdOverride;
    public final long startTime;
    public final Clock clock = Clock.systemUTC();
    public Boolean dataCollectionDefault;
    public boolean storageConsentGranted = true;

    public MeasurementService(Context context) {
        this.context = context;
        // Wall-clock milliseconds, taken before any component is built.
        startTime = System.currentTimeMillis();
        config = new MeasurementConfig(this);
        logs = new ServiceLogs(this);
        serviceHelper = new ServiceHelper(this);
        utils = new MeasurementUtils(this);
        preferences = new PreferenceStore(this);
        core = new MeasurementCore(this);
        remoteConfigHolder = new RemoteConfigHolder(this);
        // These four have no init step of their own.
        logs.initialized = serviceHelper.initialized = core.initialized = remoteConfigHolder.initialized = true;
        // Adds exactly the four flags just set; utils and preferences are not among them and need
        // their own initialization.
        initializedCount.addAndGet(4);
    }

    // The init step of a component without its own: a second one throws, the first is counted.
    void countInitialization(boolean alreadyInitialized) {
        if (alreadyInitialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        initializedCount.incrementAndGet();
    }

    private static void check(Object c, boolean initialized) {
        // A null component fails first with "not created", before its initialized flag is looked
        // at.
        if (c == null) {
            throw new IllegalStateException("Component not created");
        }
        if (!initialized) {
            throw new IllegalStateException("Component not initialized: " + c.getClass());
        }
    }

    public static void requireStarted(ServiceLogs c) {
        check(c, c != null && c.initialized);
    }

    public static void requireStarted(ServiceHelper c) {
        check(c, c != null && c.initialized);
    }

    public static void requireInitialized(MeasurementUtils c) {
        check(c, c != null && c.initialized);
    }

    public static void requireInitialized(PreferenceStore c) {
        check(c, c != null && c.initialized);
    }

    public static void requireActive(MeasurementCore c) {
        check(c, c != null && c.initialized);
    }

    public static void requireActive(RemoteConfigHolder c) {
        check(c, c != null && c.initialized);
    }

    public static void requireCreated(JobSchedulerManager c) {
        // Passes true, so only a null manager throws.
        check(c, true);
    }

    public int measurementState() {
        serviceHelper.checkOnWorkerThread();
        // The checks run in priority order: deactivation gives 1 before storage consent (8), the
        // stored switch (0 or 3), the manifest enabled flag (0 or 4) and the default (7 or 0).
        if (Boolean.TRUE.equals(config.readBooleanFlag("firebase_analytics_collection_deactivated"))) {
            return 1;
        }
        if (!storageConsentGranted) {
            return 8;
        }
        SharedPreferences p = preferences.getPreferences();
        // A stored measurement_enabled value overrides the manifest enabled flag.
        if (p.contains("measurement_enabled")) {
            return p.getBoolean("measurement_enabled", true) ? 0 : 3;
        }
        Boolean enabled = config.readBooleanFlag("firebase_analytics_collection_enabled");
        if (enabled != null) {
            return enabled ? 0 : 4;
        }
        // Only an explicit FALSE default disables measurement; null or TRUE leaves it on.
        return Boolean.FALSE.equals(dataCollectionDefault) ? 7 : 0;
    }

    public boolean isMeasurementEnabled() {
        // Any nonzero state, such as 8 from denied storage consent, counts as disabled.
        return measurementState() == 0;
    }

    public boolean isUploadPossible() {
        // Throws until initialized is set, which happens outside this class.
        if (!initialized) {
            throw new IllegalStateException("AppMeasurement is not initialized");
        }
        // Needs both permissions, then any one of connectivity, service mode or both measurement
        // components enabled, and finally a non-empty getGmpAppId(). appInstance() throws if the
        // app info isn't initialized, but it is reached only after the earlier checks pass.
        return utils.hasPermission("android.permission.INTERNET")
                && utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")
                && (ConnectivityChecker.from(context).isAvailable() || config.isServiceMode()
                        || (MeasurementUtils.isReceiverEnabled(context) && MeasurementUtils.isServiceEnabled(context)))
                && !TextUtils.isEmpty(appInstance().getGmpAppId());
    }

    public AppInstanceInfo appInstance() {
        // Unlike the static checks, these accessors return the component after checking it.
        check(appInstanceInfo, appInstanceInfo != null && appInstanceInfo.initialized);
        return appInstanceInfo;
    }

    public ServiceComponent dataStore() {
        check(serviceComponent, serviceComponent != null && serviceComponent.initialized);
        return serviceComponent;
    }

    public UploadScheduler getUploadScheduler() {
        check(uploadScheduler, uploadScheduler != null && uploadScheduler.initialized);
        return uploadScheduler;
    }

    @Override
    public void verifyState() {
    }

    @Override
    public ServiceHelper scheduler() {
        return serviceHelper;
    }
}
