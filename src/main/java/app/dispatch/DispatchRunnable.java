/*
 * Runs one of about two dozen unrelated jobs, chosen by the integer kind. The jobs cover
 * measurement startup, consent and session queries, user property storage, task continuations,
 * future callbacks, swipe settling, add animations, reflective activity stopping, a batched task
 * loop, attribution parameters and billing timeout reports. Each constructor fixes the kind and
 * stores its operands in first and second, and run() casts them back to the types that kind
 * expects. The order of the two operands differs between constructors. For kinds 2, 14 and 18,
 * run() can repost this same object. toString has its own format only for kind 0.
 */
package app.dispatch;

import mappers.PurchaseMapper;
import mappers.JsonParamsHolder;

import awaiting.TaskAwaiter;

import analytics.AppIdFetcher;
import analytics.AppInstanceInfo;
import analytics.TriggerUri;
import analytics.TcfListenerTask;
import analytics.ServiceComponent;
import analytics.EventStorage;
import analytics.MeasurementLogger;
import analytics.MeasurementConfig;
import analytics.MeasurementConstants;
import analytics.ServiceLogs;
import analytics.TcfPrefChangeListener;
import analytics.MeasurementUtils;
import analytics.MeasurementCore;
import analytics.AppRecord;
import analytics.TriggerReceiver;
import analytics.JobSchedulerManager;
import analytics.FirstOpenStore;
import analytics.PeriodicTask;
import analytics.PreferenceStore;
import analytics.EventRecord;
import analytics.ServiceHelper;
import analytics.ConsentGuard;
import analytics.SetUploadTask;
import analytics.MeasurementService;
import analytics.ClearDataTask;
import analytics.RunThrottle;
import analytics.UploadScheduler;
import analytics.ConsentSettings;
import analytics.EventHandler;
import analytics.DataManager;
import analytics.BatchScheduler;
import analytics.ConsentState;
import analytics.RemoteConfigHolder;
import analytics.ConsentType;
import analytics.ConsentSource;

import work.TaskContext;

import tasks.Task;
import tasks.TaskCompletion;
import tasks.TaskException;
import tasks.TaskExecutors;
import tasks.TaskImpl;
import tasks.TaskResultSetter;
import tasks.TaskRunner;
import tasks.TaskSource;

import executors.ExecutorHolder;

import contexts.MainThreadContext;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.gms.internal.measurement.L_2;
import com.google.android.gms.internal.measurement.U3_2;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.play_billing.T_2;
import com.google.android.gms.internal.play_billing.p0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.material.behavior.SwipeDismissBehavior;

import animation.AnimatedItem;
import animation.AnimationAdapter;
import animation.FadeInListener;

import attribution.CampaignKeys;
import attribution.AttributionParams;
import attribution.SdkLogger;

import coroutines.RunnableException;
import coroutines.TaskExecutor;
import coroutines.ErrorReporter;
import coroutines.TaskItem;
import coroutines.TaskQueue;

import dispatchers.LoopScheduler;
import dispatchers.TaskLoop;

import java.util.Objects;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import activity.ActivityRestarter;

import receivers.ReceiverRegistrar;

import checks.Preconditions;

import org.json.JSONException;

import appcontext.AppContextHolder;

import billing.BillingClientImpl;
import billing.BillingConstants;
import billing.BillingResult;

import purchases.PurchaseDispatcher;

import sessions.TaskSession;

import mlkit.MlKitException;

import threads.ScreenFlags;

import futures.FutureHolder;
import futures.FutureValues;
import futures.ListenableFutureTask;

import completion.FutureCallback;

import startup.SessionData;

import platform.ConnectivityChecker;
import platform.NetworkChecker;

import handles.TaskHandle;

import formatting.ToStringBuilder;

import holders.ToStringHolder;

import drag.SwipeAnimator;

public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run(); any value without its own case, including negatives and values
     * above 23, falls to the default billing branch.
     */
    public final int kind;
    /**
     * Not final because the kind 18 loop replaces it with each next task before the object is
     * reposted, so a reposted instance resumes with the pending task.
     */
    public Object first;
    public final Object second;

    /**
     * The caller must pair kind with operands of the types that branch casts to, since nothing
     * checks them here; a mismatch fails only when run() executes, as a ClassCastException.
     */
    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Takes its operands in the opposite order to the three-argument int constructor, second before
     * first. The boolean only selects this overload and is not stored.
     */
    public DispatchRunnable(Object second, Object first, int kind, boolean unused) {
        // Stores the operands in the same fields as the three-argument constructor, so run() sees
        // them the same way whichever overload built the object.
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Fixes kind 22, whose branch logs a service timeout and replies to the purchase dispatcher's
     * callback with the mapped result; only the client and dispatcher are kept.
     */
    public DispatchRunnable(BillingClientImpl billingClient, PurchaseDispatcher purchaseDispatcher, TaskContext taskContext) {
        this.kind = 22;
        this.first = billingClient;
        this.second = purchaseDispatcher;
    }

    public DispatchRunnable(RunThrottle runThrottle, BatchScheduler batchScheduler) {
        // Kind 2 keeps the batch scheduler in first, because the branch first verifies it and may
        // repost through it; the throttle in second is what eventually runs.
        this.kind = 2;
        this.first = batchScheduler;
        // Null-checking here makes a missing throttle fail when the job is built, not later on
        // whatever thread runs it.
        Objects.requireNonNull(runThrottle);
        this.second = runThrottle;
    }

    public DispatchRunnable(MeasurementService measurementService, SessionData sessionData) {
        // Kind 3 is the one-time service startup; the session data in first supplies the origin
        // and optional init parameters that the branch reads.
        this.kind = 3;
        this.first = sessionData;
        Objects.requireNonNull(measurementService);
        this.second = measurementService;
    }

    public DispatchRunnable(DataManager dataManager, EventRecord eventRecord) {
        // Kind 4 sets or deletes the user property carried by the event record, depending on
        // whether its value is null.
        this.kind = 4;
        this.first = eventRecord;
        Objects.requireNonNull(dataManager);
        this.second = dataManager;
    }

    public DispatchRunnable(DataManager dataManager, AppRecord appRecord) {
        // Kind 5 initializes and then starts the given app record in the data manager's storage.
        this.kind = 5;
        this.first = appRecord;
        Objects.requireNonNull(dataManager);
        this.second = dataManager;
    }

    public DispatchRunnable(MeasurementCore measurementCore, ConsentSettings consentSettings) {
        // Kind 7 persists the proposed DMA consent settings only if their source has precedence
        // over the stored ones.
        this.kind = 7;
        this.first = consentSettings;
        Objects.requireNonNull(measurementCore);
        this.second = measurementCore;
    }

    public DispatchRunnable(MeasurementCore measurementCore, L_2 bundleReceiver) {
        // Kind 6 answers a session id request through the receiver held in first.
        this.kind = 6;
        this.first = bundleReceiver;
        Objects.requireNonNull(measurementCore);
        this.second = measurementCore;
    }

    public DispatchRunnable(TaskRunner taskRunner, Task task) {
        // Kind 11 runs the runner's continuation on the finished task held in first and chains its
        // outcome into the runner's result.
        this.kind = 11;
        this.first = task;
        Objects.requireNonNull(taskRunner);
        this.second = taskRunner;
    }

    public DispatchRunnable(TaskSource taskSource, Task task) {
        // Kind 12 passes the finished task's result to the source's listener under the source's
        // lock.
        this.kind = 12;
        this.first = task;
        Objects.requireNonNull(taskSource);
        this.second = taskSource;
    }

    public DispatchRunnable(AppMeasurementDynamiteService appMeasurementDynamiteService, L_2 bundleReceiver) {
        // Kind 9 sends the service's data collection default, with null read as false, through the
        // object held in first.
        this.kind = 9;
        this.first = bundleReceiver;
        Objects.requireNonNull(appMeasurementDynamiteService);
        this.second = appMeasurementDynamiteService;
    }

    public DispatchRunnable(TaskHandle taskHandle, EventStorage eventStorage, Runnable runnable) {
        // Kind 10 appends the runnable to the storage's pending list and then triggers a run of
        // that list.
        this.kind = 10;
        this.first = eventStorage;
        this.second = runnable;
        // The task handle is only checked for null here.
        Objects.requireNonNull(taskHandle);
    }

    public DispatchRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean unused) {
        // Kind 14 keeps the view in first so the branch can repost itself on that view's animation
        // timing.
        this.kind = 14;
        this.second = swipeDismissBehavior;
        this.first = view;
    }

    @Override
    public final void run() {
        // Each case casts first and second itself; the branches share nothing except this object,
        // which kinds 2, 14 and 18 may post again.
        switch (kind) {
            case 0: {
                // Waits for the trigger registration future, then records success on the session
                // and core or hands any failure to the session.
                TaskSession taskSession = (TaskSession) this.second;
                ExecutionTask executionTask = (ExecutionTask) this.first;
                try {
                    // An ExecutionException is unwrapped to its cause before reaching onFailure,
                    // while RuntimeException and Error are passed as they are; every failure
                    // returns before any success state is touched.
                    TaskAwaiter.await(executionTask);
                } catch (ExecutionException e2) {
                    taskSession.onFailure(e2.getCause());
                    return;
                } catch (RuntimeException e4) {
                    taskSession.onFailure(e4);
                    return;
                } catch (Error e8) {
                    taskSession.onFailure(e8);
                    return;
                }
                MeasurementCore measurementCore = taskSession.core;
                // Checked before the shared trigger fields are changed, so they are mutated only
                // on the worker thread.
                measurementCore.checkOnWorkerThread();
                taskSession.clearPending();
                // A success ends the current fetch and sets the retry count back to 1, so the next
                // trigger begins a fresh retry cycle.
                measurementCore.triggerFetchActive = false;
                measurementCore.triggerRetryCount = 1;
                ServiceLogs coreLogs = measurementCore.service.logs;
                MeasurementService.requireStarted(coreLogs);
                TriggerUri triggerUri = taskSession.trigger;
                coreLogs.debug.logWithArg(triggerUri.uri, "Successfully registered trigger URI");
                // Moves on to the next queued trigger only after the current one has been logged
                // as registered.
                measurementCore.processTriggerQueue();
                return;
            }
            case 1: {
                // Completes the task with the callable's return value, or with an error the
                // completion can report.
                Callable callable = (Callable) this.first;
                TaskCompletion taskCompletion = (TaskCompletion) this.second;
                Object call;
                try {
                    // An MlKitException passes through unchanged, and any other Exception is
                    // wrapped in one with a generic message; an Error is not caught here and
                    // propagates out of run.
                    call = callable.call();
                } catch (MlKitException e9) {
                    taskCompletion.setException(e9);
                    return;
                } catch (Exception e10) {
                    taskCompletion.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", e10));
                    return;
                }
                taskCompletion.setResult(call);
                return;
            }
            case 2: {
                BatchScheduler batchScheduler = (BatchScheduler) this.first;
                // Verification runs on every pass, including the main-thread pass that only
                // reposts.
                batchScheduler.verifyState();
                // On the main thread the same object is posted to the scheduler, so the throttle's
                // work runs on the scheduler's thread and passes through this branch a second
                // time.
                if (ScreenFlags.isMainThread()) {
                    batchScheduler.scheduler().post(this);
                    return;
                }
                RunThrottle runThrottle = (RunThrottle) this.second;
                // A nonzero scheduledAt means a run is pending. Clearing it before execute() means
                // a new schedule made while executing survives. For example, scheduledAt = 5000
                // yields pending = true, a reset to 0 and one execute(); scheduledAt = 0 does
                // nothing.
                boolean pending = runThrottle.scheduledAt != 0;
                runThrottle.scheduledAt = 0L;
                if (pending) {
                    runThrottle.execute();
                    return;
                }
                return;
            }
            case 3: {
                // Startup for the whole measurement service, on its worker thread. Each component
                // below refuses a second initialization and adds one to the service's
                // initializedCount, which is compared with expectedComponents near the end.
                MeasurementService measurementService = (MeasurementService) this.second;
                ServiceHelper serviceHelper = measurementService.serviceHelper;
                MeasurementService.requireStarted(serviceHelper);
                serviceHelper.checkOnWorkerThread();
                MeasurementConfig config = measurementService.config;
                config.service.getClass();
                // Components are created, registered and then stored on the service in this order,
                // because later steps read them back through the service, for example
                // appInstanceInfo.
                EventHandler eventHandler = new EventHandler(measurementService);
                eventHandler.initialize();
                measurementService.eventHandler = eventHandler;
                SessionData sessionData = (SessionData) this.first;
                U_2 initParams = sessionData.initParams;
                // Without init parameters the dynamite version recorded in the instance info is 0.
                long dynamiteVersion = initParams == null ? 0L : initParams.X;
                AppInstanceInfo appInstanceInfo = new AppInstanceInfo(measurementService, sessionData.origin, dynamiteVersion);
                appInstanceInfo.register();
                measurementService.appInstanceInfo = appInstanceInfo;
                ServiceComponent serviceComponent = new ServiceComponent(measurementService);
                serviceComponent.register();
                measurementService.serviceComponent = serviceComponent;
                UploadScheduler uploadScheduler = new UploadScheduler(measurementService);
                uploadScheduler.register();
                measurementService.uploadScheduler = uploadScheduler;
                MeasurementUtils utils = measurementService.utils;
                // A second startup fails with an IllegalStateException before any random seed or
                // preference state is replaced.
                if (utils.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.checkOnWorkerThread();
                // A SecureRandom draw of zero is retried once, and a second zero only adds a
                // warning before the value is stored.
                Random random = new SecureRandom();
                long nextLong = random.nextLong();
                if (nextLong == 0) {
                    nextLong = random.nextLong();
                    if (nextLong == 0) {
                        ServiceLogs utilsLogs = utils.service.logs;
                        MeasurementService.requireStarted(utilsLogs);
                        utilsLogs.warning.log("Utils falling back to Random for random id");
                    }
                }
                utils.randomSeed.set(nextLong);
                MeasurementService utilsService = utils.service;
                utilsService.initializedCount.incrementAndGet();
                utils.initialized = true;
                PreferenceStore preferences = measurementService.preferences;
                if (preferences.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // hasBeenOpened holds the value read before the flag is written, so on the very
                // first start it is false even though the file now says true.
                preferences.prefs = preferences.service.context
                        .getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
                preferences.hasBeenOpened = preferences.prefs.getBoolean("has_been_opened", false);
                if (!preferences.hasBeenOpened) {
                    SharedPreferences.Editor edit = preferences.prefs.edit();
                    edit.putBoolean("has_been_opened", true);
                    edit.apply();
                }
                long monitorInterval = MeasurementConstants.sessionMonitorInterval.get(null);
                // A negative configured interval is clamped to 0 before the periodic task is
                // built.
                preferences.periodicTask = new PeriodicTask(preferences, Math.max(0L, monitorInterval));
                preferences.service.initializedCount.incrementAndGet();
                preferences.initialized = true;
                AppInstanceInfo instanceInfo = measurementService.appInstanceInfo;
                if (instanceInfo.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                MeasurementService infoService = instanceInfo.service;
                ServiceLogs serviceLogs = infoService.logs;
                MeasurementService.requireStarted(serviceLogs);
                serviceLogs.verbose.logWithArgs(instanceInfo.bundledSdkVersion, instanceInfo.dynamiteVersion, "sdkVersion bundled with app, dynamiteVersion");
                Context context = infoService.context;
                String packageName = context.getPackageName();
                PackageManager packageManager = context.getPackageManager();
                ServiceLogs infoLogs = infoService.logs;
                // These defaults remain when the package manager is null or a lookup fails, so
                // versionCode Integer.MIN_VALUE marks a version that could not be read.
                String appId = "";
                String installer = "unknown";
                String appName = "Unknown";
                String versionName = "Unknown";
                int versionCode = Integer.MIN_VALUE;
                if (packageManager == null) {
                    MeasurementService.requireStarted(infoLogs);
                    infoLogs.error.logWithArg(ServiceLogs.formatAppId(packageName), "PackageManager is null, app identity information might be inaccurate. appId");
                } else {
                    try {
                        // If the lookup throws, installer keeps "unknown", and the mapping below
                        // leaves that unchanged.
                        installer = packageManager.getInstallerPackageName(packageName);
                    } catch (IllegalArgumentException unused) {
                        MeasurementService.requireStarted(infoLogs);
                        infoLogs.error.logWithArg(ServiceLogs.formatAppId(packageName), "Error retrieving app installer package name. appId");
                    }
                    // null becomes "manual_install", "com.android.vending" becomes an empty
                    // string, and any other installer name is kept as it is.
                    installer = installer == null ? "manual_install" : "com.android.vending".equals(installer) ? "" : installer;
                    try {
                        // The label is used only when it is non-empty; otherwise appName stays
                        // "Unknown" while versionName and versionCode still come from the package
                        // info.
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        if (packageInfo != null) {
                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            if (!TextUtils.isEmpty(applicationLabel)) {
                                appName = applicationLabel.toString();
                            }
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        }
                    } catch (PackageManager.NameNotFoundException unused2) {
                        MeasurementService.requireStarted(infoLogs);
                        infoLogs.error.logWithArgs(ServiceLogs.formatAppId(packageName), appName, "Error retrieving package info. appId, appName");
                    }
                }
                instanceInfo.packageName = packageName;
                instanceInfo.installerPackage = installer;
                instanceInfo.versionName = versionName;
                instanceInfo.versionCode = versionCode;
                instanceInfo.appName = appName;
                // The instance info's lastUpdate is set to 0 on every startup.
                instanceInfo.lastUpdate = 0L;
                // The state selects a single log line. 0 is enabled; 1, 3, 4, 6, 7 and 8 each have
                // their own message; 3, 6 and 8 are handled by the else branches below; any other
                // value, such as 2 or 5, logs both a generic disabled message and an internal
                // error.
                int state = infoService.measurementState();
                if (state == 0) {
                    MeasurementService.requireStarted(infoLogs);
                    infoLogs.verbose.log("App measurement collection enabled");
                } else if (state == 1) {
                    MeasurementService.requireStarted(infoLogs);
                    infoLogs.info.log("App measurement deactivated via the manifest");
                } else if (state != 3) {
                    if (state == 4) {
                        MeasurementService.requireStarted(infoLogs);
                        infoLogs.info.log("App measurement disabled via the manifest");
                    } else if (state != 6) {
                        if (state == 7) {
                            MeasurementService.requireStarted(infoLogs);
                            infoLogs.info.log("App measurement disabled via the global data collection setting");
                        } else if (state != 8) {
                            MeasurementService.requireStarted(infoLogs);
                            infoLogs.info.log("App measurement disabled");
                            MeasurementService.requireStarted(infoLogs);
                            infoLogs.internalError.log("Invalid scion state in identity");
                        } else {
                            MeasurementService.requireStarted(infoLogs);
                            infoLogs.info.log("App measurement disabled due to denied storage consent");
                        }
                    } else {
                        MeasurementService.requireStarted(infoLogs);
                        infoLogs.clientWarning.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                    }
                } else {
                    MeasurementService.requireStarted(infoLogs);
                    infoLogs.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                }
                // gmpAppId starts empty and stays empty when the fetch throws an
                // IllegalStateException or returns an empty string, which later checks treat as
                // having no app id.
                instanceInfo.gmpAppId = "";
                try {
                    String fetchedAppId = AppIdFetcher.fetch(context, infoService.appIdOverride);
                    if (!TextUtils.isEmpty(fetchedAppId)) {
                        appId = fetchedAppId;
                    }
                    instanceInfo.gmpAppId = appId;
                    // Only the enabled state, 0, logs the package and app id pair.
                    if (state == 0) {
                        MeasurementService.requireStarted(infoLogs);
                        infoLogs.verbose.logWithArgs(instanceInfo.packageName, instanceInfo.gmpAppId, "App measurement enabled for app package, google app id");
                    }
                } catch (IllegalStateException e11) {
                    MeasurementService.requireStarted(infoLogs);
                    infoLogs.error.logWithArgs(ServiceLogs.formatAppId(packageName), e11, "Fetching Google App Id failed with exception. appId");
                }
                // The safelist is null unless every step below succeeds: the metadata exists, its
                // key holds a resource id, the string array loads, the list is non-empty and every
                // name passes validation.
                instanceInfo.safelistedEvents = null;
                MeasurementConfig infoConfig = infoService.config;
                infoConfig.getClass();
                Preconditions.checkNotEmpty("analytics.safelisted_events");
                BaseBundle metadata = infoConfig.getMetadata();
                MeasurementService configService = infoConfig.service;
                Integer resourceId;
                if (metadata == null) {
                    ServiceLogs configLogs = configService.logs;
                    MeasurementService.requireStarted(configLogs);
                    configLogs.error.log("Failed to load metadata: Metadata bundle is null");
                    resourceId = null;
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    // The metadata value is read as an int resource id, which is then resolved to
                    // a string array.
                    resourceId = metadata.getInt("analytics.safelisted_events");
                } else {
                    resourceId = null;
                }
                List safelisted = null;
                if (resourceId != null) {
                    try {
                        String[] stringArray = configService.context.getResources().getStringArray(resourceId);
                        safelisted = stringArray != null ? Arrays.asList(stringArray) : null;
                    } catch (Resources.NotFoundException e12) {
                        ServiceLogs configLogs = configService.logs;
                        MeasurementService.requireStarted(configLogs);
                        configLogs.error.logWithArg(e12, "Failed to load string array from metadata: resource not found");
                        safelisted = null;
                    }
                }
                if (safelisted != null) {
                    // An empty array is reported with a warning and leaves safelistedEvents null.
                    if (safelisted.isEmpty()) {
                        MeasurementService.requireStarted(infoLogs);
                        infoLogs.clientWarning.log("Safelisted event list is empty. Ignoring");
                    } else {
                        // Only keep the list when every entry is a valid event name.
                        boolean allValid = true;
                        Iterator it = safelisted.iterator();
                        while (it.hasNext()) {
                            String eventName = (String) it.next();
                            MeasurementUtils eventUtils = infoService.utils;
                            MeasurementService.requireInitialized(eventUtils);
                            // The first invalid name discards the whole list; no partial list is
                            // kept.
                            if (!eventUtils.isValidEventName("safelisted event", eventName)) {
                                allValid = false;
                                break;
                            }
                        }
                        if (allValid) {
                            instanceInfo.safelistedEvents = safelisted;
                        }
                    }
                }
                // Without a package manager the platform flag is forced to 0; otherwise it is 1
                // only when NetworkChecker.check reports true.
                if (packageManager == null) {
                    instanceInfo.platformFlag = 0;
                } else {
                    instanceInfo.platformFlag = NetworkChecker.check(context) ? 1 : 0;
                }
                instanceInfo.service.initializedCount.incrementAndGet();
                instanceInfo.initialized = true;
                JobSchedulerManager jobSchedulerManager = new JobSchedulerManager(measurementService);
                jobSchedulerManager.register();
                measurementService.jobSchedulerManager = jobSchedulerManager;
                if (jobSchedulerManager.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // The system job scheduler is fetched only after the manager has been registered
                // and stored on the service.
                jobSchedulerManager.jobScheduler = (JobScheduler) jobSchedulerManager.service.context.getSystemService("jobscheduler");
                jobSchedulerManager.service.initializedCount.incrementAndGet();
                jobSchedulerManager.initialized = true;
                ServiceLogs logs = measurementService.logs;
                MeasurementService.requireStarted(logs);
                config.sdkVersion();
                MeasurementLogger info = logs.info;
                info.logWithArg(133005L, "App measurement initialized, version");
                MeasurementService.requireStarted(logs);
                info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appPackage = appInstanceInfo.getAppPackage();
                if (utils.isDebugApp(appPackage, config.debugAppSetting)) {
                    MeasurementService.requireStarted(logs);
                    info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                } else {
                    MeasurementService.requireStarted(logs);
                    info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(appPackage)));
                }
                MeasurementService.requireStarted(logs);
                MeasurementLogger debug = logs.debug;
                debug.log("Debug-level message logging enabled");
                // A count mismatch is only logged with both numbers, and the service is still
                // marked initialized on the next step.
                int expected = measurementService.expectedComponents;
                AtomicInteger atomicInteger = measurementService.initializedCount;
                int initialized = atomicInteger.get();
                MeasurementLogger errorLog = logs.error;
                if (expected != initialized) {
                    MeasurementService.requireStarted(logs);
                    errorLog.logWithArgs(measurementService.expectedComponents, atomicInteger.get(), "Not all components initialized");
                }
                measurementService.initialized = true;
                ServiceHelper helper = measurementService.serviceHelper;
                MeasurementService.requireStarted(helper);
                helper.checkOnWorkerThread();
                MeasurementService.requireCreated(measurementService.jobSchedulerManager);
                u1_2 eligibility = measurementService.jobSchedulerManager.getUploadEligibility();
                u1_2 uploadEligible = u1_2.CLIENT_UPLOAD_ELIGIBLE;
                U3_2.a();
                boolean triggerFeature = config.isEnabled(null, MeasurementConstants.triggerUriFeature);
                // Compared by identity with the enum constant for upload eligibility.
                boolean canUpload = eligibility == uploadEligible;
                boolean triggersSupported = false;
                // The trigger API version is queried only when the trigger feature flag is on;
                // otherwise triggersSupported stays false.
                if (triggerFeature) {
                    utils.checkOnWorkerThread();
                    triggersSupported = utils.triggerApiVersion() == 1L;
                }
                // The broadcast receiver for available triggers and batches is registered if
                // either triggers are supported or uploads are eligible, but an upload is
                // scheduled only in the eligible case.
                if (triggersSupported || canUpload) {
                    utils.checkOnWorkerThread();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intentFilter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                    TriggerReceiver triggerReceiver = new TriggerReceiver(utilsService);
                    ReceiverRegistrar.register(utilsService.context, triggerReceiver, intentFilter);
                    ServiceLogs receiverLogs = utilsService.logs;
                    MeasurementService.requireStarted(receiverLogs);
                    receiverLogs.debug.log("Registered app receiver");
                    if (canUpload) {
                        MeasurementService.requireCreated(measurementService.jobSchedulerManager);
                        measurementService.jobSchedulerManager.scheduleUpload(MeasurementConstants.uploadDelay.get(null));
                    }
                }
                // Resolves storage consent. Manifest defaults for ad and analytics storage win
                // when at least one is set and source -10 has precedence over the stored
                // consent_source, which reads as 100 when the key is absent.
                ConsentSource consent = preferences.getConsent();
                ConsentState adStorage = config.getConsentDefault("google_analytics_default_allow_ad_storage", false);
                ConsentState analyticsStorage = config.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
                ConsentState consentState = ConsentState.UNINITIALIZED;
                MeasurementCore measurementCore2 = measurementService.core;
                ConsentSource manifestConsent;
                if ((adStorage != consentState || analyticsStorage != consentState)
                        && ConsentSource.hasPrecedence(-10, preferences.getPreferences().getInt("consent_source", 100))) {
                    EnumMap enumMap = new EnumMap<>(ConsentType.class);
                    enumMap.put(ConsentType.AD_STORAGE, adStorage);
                    enumMap.put(ConsentType.ANALYTICS_STORAGE, analyticsStorage);
                    manifestConsent = new ConsentSource(enumMap, -10);
                } else {
                    // When no manifest default applies but the app id is non-empty, a stored
                    // source of 0, 10, 30 or 40 is replaced by an empty source -10 consent,
                    // written with false.
                    if (!TextUtils.isEmpty(measurementService.appInstance().getGmpAppId())) {
                        int source = consent.source;
                        if (source == 0 || source == 30 || source == 10 || source == 40) {
                            MeasurementService.requireActive(measurementCore2);
                            measurementCore2.setConsent(new ConsentSource(-10), false);
                        }
                    }
                    manifestConsent = null;
                }
                // Manifest consent is written with true and becomes the consent applied next;
                // otherwise the stored consent is applied unchanged.
                if (manifestConsent != null) {
                    MeasurementService.requireActive(measurementCore2);
                    measurementCore2.setConsent(manifestConsent, true);
                    consent = manifestConsent;
                }
                MeasurementService.requireActive(measurementCore2);
                measurementCore2.applyConsent(consent);
                preferences.checkOnWorkerThread();
                // Only the stored DMA source is needed here, to decide whether the manifest
                // default may override it.
                int dmaSource = ConsentSettings.parse(preferences.getPreferences().getString("dma_consent_settings", null)).source;
                ConsentState adPersonalization = config.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
                MeasurementLogger verbose = logs.verbose;
                // The ad personalization default is only logged and is not written to consent
                // here.
                if (adPersonalization != consentState) {
                    MeasurementService.requireStarted(logs);
                    verbose.logWithArg(adPersonalization, "Default ad personalization consent from Manifest");
                }
                ConsentState adUserData = config.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
                // The branches are exclusive. A manifest ad user data default with precedence is
                // written first. Failing that, a non-empty app id with stored source 0 or 30 gets
                // an empty source -10 setting. Only with no app id are the init bundle's settings
                // tried.
                if (adUserData != consentState && ConsentSource.hasPrecedence(-10, dmaSource)) {
                    MeasurementService.requireActive(measurementCore2);
                    EnumMap enumMap2 = new EnumMap<>(ConsentType.class);
                    enumMap2.put(ConsentType.AD_USER_DATA, adUserData);
                    measurementCore2.setDmaConsent(new ConsentSettings(enumMap2, -10, null, null), true);
                } else if (!TextUtils.isEmpty(measurementService.appInstance().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                    MeasurementService.requireActive(measurementCore2);
                    measurementCore2.setDmaConsent(new ConsentSettings((Boolean) null, -10, (Boolean) null, (String) null), true);
                } else if (TextUtils.isEmpty(measurementService.appInstance().getGmpAppId())) {
                    U_2 sessionParams = sessionData.initParams;
                    if (sessionParams != null) {
                        Bundle bundle = sessionParams.e0;
                        // Bundle settings carry source 30 and need precedence over the stored
                        // source.
                        if (bundle != null && ConsentSource.hasPrecedence(30, dmaSource)) {
                            ConsentSettings bundleSettings = ConsentSettings.fromBundle(30, bundle);
                            // Apply the bundle's settings only when at least one state is set.
                            boolean anySet = false;
                            // Bundle settings whose states are all UNINITIALIZED are not applied,
                            // so an empty bundle cannot overwrite stored DMA consent.
                            Iterator stateIterator = bundleSettings.states.values().iterator();
                            while (stateIterator.hasNext()) {
                                if (stateIterator.next() != ConsentState.UNINITIALIZED) {
                                    anySet = true;
                                    break;
                                }
                            }
                            if (anySet) {
                                MeasurementService.requireActive(measurementCore2);
                                measurementCore2.setDmaConsent(bundleSettings, true);
                            }
                        }
                    }
                }
                Boolean tcfEnabled = config.readBooleanFlag("google_analytics_tcf_data_enabled");
                MeasurementService coreService = measurementCore2.service;
                // A missing flag counts as enabled; only an explicit false skips the TCF setup.
                if (tcfEnabled == null || tcfEnabled) {
                    MeasurementService.requireStarted(logs);
                    debug.log("TCF client enabled.");
                    MeasurementService.requireActive(measurementCore2);
                    measurementCore2.checkOnWorkerThread();
                    ServiceLogs coreLogs = coreService.logs;
                    MeasurementService.requireStarted(coreLogs);
                    coreLogs.debug.log("Register tcfPrefChangeListener.");
                    // The task and listener are created once and then reused, so repeated setup
                    // registers the same listener object again.
                    if (measurementCore2.tcfListener == null) {
                        measurementCore2.tcfTask = new TcfListenerTask(measurementCore2, coreService, 2);
                        measurementCore2.tcfListener = new TcfPrefChangeListener(measurementCore2);
                    }
                    PreferenceStore preferenceStore = coreService.preferences;
                    MeasurementService.requireInitialized(preferenceStore);
                    // The listener is registered on the app's own preferences, not on the
                    // measurement preference file, and the data is refreshed right away.
                    preferenceStore.getAppPreferences().registerOnSharedPreferenceChangeListener(measurementCore2.tcfListener);
                    MeasurementService.requireActive(measurementCore2);
                    measurementCore2.refreshTcfData();
                }
                FirstOpenStore firstOpenStore = preferences.firstOpenTime;
                long storedFirstOpen = firstOpenStore.get();
                long startTime = measurementService.startTime;
                // The first open time is written only when the stored value is 0, using the
                // service start time, so later starts keep the original value.
                if (storedFirstOpen == 0L) {
                    MeasurementService.requireStarted(logs);
                    verbose.logWithArg(startTime, "Persisting first open");
                    firstOpenStore.set(startTime);
                }
                MeasurementService.requireActive(measurementCore2);
                ConsentGuard consentGuard = measurementCore2.consentGuard;
                // Consent diagnostics are cleared only when the guard is both pending and timed
                // out.
                if (consentGuard.isPending() && consentGuard.isTimedOut()) {
                    PreferenceStore guardPreferences = consentGuard.service.preferences;
                    MeasurementService.requireInitialized(guardPreferences);
                    guardPreferences.consentDiagnostics.set(null);
                }
                // When uploads are impossible the remaining startup work is skipped and only
                // diagnostics are logged, and only if measurement is enabled; a disabled service
                // logs nothing here.
                if (!measurementService.isUploadPossible()) {
                    if (measurementService.isMeasurementEnabled()) {
                        if (!utils.hasPermission("android.permission.INTERNET")) {
                            MeasurementService.requireStarted(logs);
                            errorLog.log("App is missing INTERNET permission");
                        }
                        if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            MeasurementService.requireStarted(logs);
                            errorLog.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context context2 = measurementService.context;
                        // Receiver and service registration are checked only when the connectivity
                        // check fails and the config is not in service mode.
                        if (!ConnectivityChecker.from(context2).isAvailable() && !config.isServiceMode()) {
                            if (!MeasurementUtils.isReceiverEnabled(context2)) {
                                MeasurementService.requireStarted(logs);
                                errorLog.log("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!MeasurementUtils.isServiceEnabled(context2)) {
                                MeasurementService.requireStarted(logs);
                                errorLog.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        MeasurementService.requireStarted(logs);
                        errorLog.log("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    if (!TextUtils.isEmpty(measurementService.appInstance().getGmpAppId())) {
                        String currentAppId = measurementService.appInstance().getGmpAppId();
                        preferences.checkOnWorkerThread();
                        String string = preferences.getPreferences().getString("gmp_app_id", null);
                        // The reset below runs only when both the stored and current ids are
                        // non-empty and differ; with no stored id, the current id is simply saved.
                        if (!TextUtils.isEmpty(currentAppId) && !TextUtils.isEmpty(string)) {
                            Preconditions.checkNotNull(currentAppId);
                            if (!currentAppId.equals(string)) {
                                MeasurementService.requireStarted(logs);
                                info.log("Rechecking which service to use due to a GMP App Id change");
                                preferences.checkOnWorkerThread();
                                preferences.checkOnWorkerThread();
                                Boolean measurementEnabled;
                                // measurement_enabled is read before the clear so that it
                                // survives; a key that was absent stays absent instead of being
                                // written as true.
                                if (preferences.getPreferences().contains("measurement_enabled")) {
                                    measurementEnabled = preferences.getPreferences().getBoolean("measurement_enabled", true);
                                } else {
                                    measurementEnabled = null;
                                }
                                SharedPreferences.Editor edit2 = preferences.getPreferences().edit();
                                edit2.clear();
                                edit2.apply();
                                if (measurementEnabled != null) {
                                    preferences.checkOnWorkerThread();
                                    SharedPreferences.Editor edit3 = preferences.getPreferences().edit();
                                    edit3.putBoolean("measurement_enabled", measurementEnabled);
                                    edit3.apply();
                                }
                                // After the preferences are wiped, stored data and the upload
                                // connection are reset, the first open time is set to this start,
                                // and the instance id is cleared.
                                measurementService.dataStore().reset();
                                measurementService.uploadScheduler.resetConnection();
                                measurementService.uploadScheduler.reconnect();
                                firstOpenStore.set(startTime);
                                preferences.appInstanceId.set(null);
                            }
                        }
                        // The current app id is written on every start that has one, whether or
                        // not it changed.
                        String newAppId = measurementService.appInstance().getGmpAppId();
                        preferences.checkOnWorkerThread();
                        SharedPreferences.Editor edit4 = preferences.getPreferences().edit();
                        edit4.putString("gmp_app_id", newAppId);
                        edit4.apply();
                    }
                    // Without analytics storage consent the stored instance id is cleared before
                    // it is copied into the core, so the core receives null.
                    if (!preferences.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        preferences.appInstanceId.set(null);
                    }
                    MeasurementService.requireActive(measurementCore2);
                    String storedInstanceId = preferences.appInstanceId.get();
                    measurementCore2.appInstanceId.set(storedInstanceId);
                    try {
                        // The class is only loaded to test that it is present; when it is absent,
                        // any non-empty rollout list is cleared.
                        utilsService.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    } catch (ClassNotFoundException unused5) {
                        if (!TextUtils.isEmpty(preferences.featureRollouts.get())) {
                            MeasurementService.requireStarted(logs);
                            logs.warning.log("Remote config removed with active feature rollouts");
                            preferences.featureRollouts.set(null);
                        }
                    }
                    if (!TextUtils.isEmpty(measurementService.appInstance().getGmpAppId())) {
                        boolean measurementEnabled = measurementService.isMeasurementEnabled();
                        SharedPreferences sharedPreferences = preferences.prefs;
                        // Null preferences count as having no stored choice; deferred collection
                        // is set to the opposite of measurement enabled only when neither the
                        // preferences nor the config hold a setting.
                        if ((sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection"))
                                && !config.hasDeferredSetting()) {
                            preferences.setDeferredCollection(!measurementEnabled);
                        }
                        if (measurementEnabled) {
                            MeasurementService.requireActive(measurementCore2);
                            measurementCore2.enableCollection();
                        }
                        RemoteConfigHolder remoteConfigHolder = measurementService.remoteConfigHolder;
                        MeasurementService.requireActive(remoteConfigHolder);
                        // The remote config timer starts and the upload scheduler requests the
                        // instance id, then sends the stored consent bundle.
                        remoteConfigHolder.timer.start();
                        measurementService.getUploadScheduler().requestAppInstanceId(new AtomicReference<>());
                        measurementService.getUploadScheduler().sendBundle(preferences.consentBundle.read());
                    }
                }
                U3_2.a();
                if (config.isEnabled(null, MeasurementConstants.triggerUriFeature)) {
                    utils.checkOnWorkerThread();
                    if (utils.triggerApiVersion() == 1L) {
                        // The target is the configured delay in seconds times 1000 plus up to 4999
                        // ms of jitter, measured from boot. With a 300 s setting and 2000 ms of
                        // jitter, 100000 ms after boot gives 202000 ms, while 400000 ms after boot
                        // gives the 500 ms floor.
                        long bootDelay = MeasurementConstants.triggerFetchDelaySeconds.get(null) * 1000L + new Random().nextInt(5000);
                        measurementService.clock.getClass();
                        long max = Math.max(500L, bootDelay - SystemClock.elapsedRealtime());
                        if (max > 500L) {
                            MeasurementService.requireStarted(logs);
                            verbose.logWithArg(max, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                        }
                        MeasurementService.requireActive(measurementCore2);
                        measurementCore2.checkOnWorkerThread();
                        // The trigger task is created once and then rescheduled with the newly
                        // computed delay on each startup.
                        if (measurementCore2.triggerTask == null) {
                            measurementCore2.triggerTask = new TcfListenerTask(measurementCore2, coreService, 0);
                        }
                        measurementCore2.triggerTask.schedule(max);
                    }
                }
                // Set last, after every startup step above has run.
                preferences.initFlag.set(true);
                return;
            }
            case 4: {
                DataManager dataManager = (DataManager) this.second;
                // Storage must be initialized before the app record lookup.
                dataManager.storage.ensureInitialized();
                EventRecord eventRecord = (EventRecord) this.first;
                Object value = eventRecord.property.getValue();
                EventStorage storage = dataManager.storage;
                // A null property value deletes the user property and any other value sets it. An
                // app id with no app record leaves storage unchanged in both cases, and a null app
                // id fails the precondition.
                if (value == null) {
                    storage.getClass();
                    String appId = eventRecord.appId;
                    Preconditions.checkNotNull(appId);
                    AppRecord appRecord = storage.getAppRecord(appId);
                    if (appRecord != null) {
                        storage.deleteUserProperty(eventRecord, appRecord);
                    }
                } else {
                    storage.getClass();
                    String appId = eventRecord.appId;
                    Preconditions.checkNotNull(appId);
                    AppRecord appRecord = storage.getAppRecord(appId);
                    if (appRecord != null) {
                        storage.setUserProperty(eventRecord, appRecord);
                    }
                }
                return;
            }
            case 5: {
                DataManager dataManager2 = (DataManager) this.second;
                dataManager2.storage.ensureInitialized();
                EventStorage storage = dataManager2.storage;
                // The worker thread check and readiness check come before any state change, then
                // the app record is initialized and started in that order.
                storage.scheduler().checkOnWorkerThread();
                storage.verifyReady();
                AppRecord appRecord = (AppRecord) this.first;
                // An empty or null app id fails before storage is touched.
                Preconditions.checkNotEmpty(appRecord.appId);
                storage.initApp(appRecord);
                storage.startApp(appRecord);
                return;
            }
            case 6: {
                MeasurementCore measurementCore3 = (MeasurementCore) this.second;
                RemoteConfigHolder remoteConfigHolder2 = measurementCore3.service.remoteConfigHolder;
                MeasurementService.requireActive(remoteConfigHolder2);
                MeasurementService measurementService5 = remoteConfigHolder2.service;
                PreferenceStore holderPreferences = measurementService5.preferences;
                MeasurementService.requireInitialized(holderPreferences);
                Long sessionId;
                // The session id is null when analytics storage consent is denied, when the
                // session has timed out at the current time, or when the stored id is 0.
                if (!holderPreferences.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    ServiceLogs holderLogs = measurementService5.logs;
                    MeasurementService.requireStarted(holderLogs);
                    holderLogs.clientWarning.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    PreferenceStore sessionPreferences = measurementService5.preferences;
                    MeasurementService.requireInitialized(sessionPreferences);
                    measurementService5.clock.getClass();
                    if (!sessionPreferences.hasSessionTimedOut(System.currentTimeMillis())) {
                        FirstOpenStore sessionStore = sessionPreferences.sessionId;
                        if (sessionStore.get() != 0L) {
                            sessionId = sessionStore.get();
                        } else {
                            sessionId = null;
                        }
                    } else {
                        sessionId = null;
                    }
                }
                MeasurementService measurementService6 = measurementCore3.service;
                L_2 bundleReceiver = (L_2) this.first;
                // A known id is sent through the utils, while a null id is passed directly to the
                // receiver; a RemoteException from that call is only logged.
                if (sessionId != null) {
                    MeasurementUtils sessionUtils = measurementService6.utils;
                    MeasurementService.requireInitialized(sessionUtils);
                    sessionUtils.sendLong(bundleReceiver, sessionId);
                } else {
                    try {
                        bundleReceiver.f(null);
                    } catch (RemoteException e12) {
                        ServiceLogs sessionLogs = measurementService6.logs;
                        MeasurementService.requireStarted(sessionLogs);
                        sessionLogs.error.logWithArg(e12, "getSessionId failed with exception");
                    }
                }
                return;
            }
            case 7: {
                MeasurementCore measurementCore4 = (MeasurementCore) this.second;
                MeasurementService measurementService7 = measurementCore4.service;
                PreferenceStore dmaPreferences = measurementService7.preferences;
                MeasurementService.requireInitialized(dmaPreferences);
                dmaPreferences.checkOnWorkerThread();
                dmaPreferences.checkOnWorkerThread();
                // The stored settings are parsed from the preference string, which may be null
                // when nothing has been saved yet.
                ConsentSettings storedSettings = ConsentSettings.parse(dmaPreferences.getPreferences().getString("dma_consent_settings", null));
                ConsentSettings consentSettings = (ConsentSettings) this.first;
                int storedSource = storedSettings.source;
                int proposedSource = consentSettings.source;
                // The proposed settings are saved only when their source has precedence over the
                // stored source; otherwise they are logged as ignored and nothing else changes.
                boolean takesPrecedence = ConsentSource.hasPrecedence(proposedSource, storedSource);
                ServiceLogs dmaLogs = measurementService7.logs;
                if (takesPrecedence) {
                    SharedPreferences.Editor edit5 = dmaPreferences.getPreferences().edit();
                    edit5.putString("dma_consent_settings", consentSettings.serialized);
                    edit5.apply();
                    MeasurementService.requireStarted(dmaLogs);
                    dmaLogs.verbose.logWithArg(consentSettings, "Setting DMA consent(FE)");
                    MeasurementService measurementService8 = measurementCore4.service;
                    // When the scheduler supports DMA consent a ClearDataTask is queued. Otherwise
                    // a SetUploadTask with a freshly built app record is queued only while the
                    // scheduler is connected.
                    if (measurementService8.getUploadScheduler().supportsDmaConsent()) {
                        UploadScheduler scheduler = measurementService8.getUploadScheduler();
                        scheduler.checkOnWorkerThread();
                        scheduler.verifyRegistered();
                        scheduler.enqueue(new ClearDataTask(scheduler, 1));
                    } else {
                        UploadScheduler scheduler = measurementService8.getUploadScheduler();
                        scheduler.checkOnWorkerThread();
                        scheduler.verifyRegistered();
                        if (scheduler.isConnected()) {
                            AppRecord appRecord = scheduler.buildAppRecord(false);
                            scheduler.enqueue(new SetUploadTask(scheduler, appRecord, 1));
                        }
                    }
                } else {
                    MeasurementService.requireStarted(dmaLogs);
                    dmaLogs.info.logWithArg(proposedSource, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }
            case 8: {
                MeasurementCore measurementCore5 = (MeasurementCore) this.first;
                measurementCore5.checkOnWorkerThread();
                // Below API level R the triggers are dropped and the queue is not processed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    PreferenceStore triggerPreferences = measurementCore5.service.preferences;
                    MeasurementService.requireInitialized(triggerPreferences);
                    SparseArray timestamps = triggerPreferences.getTriggerTimestamps();
                    for (TriggerUri triggerUri : (List<TriggerUri>) this.second) {
                        int source = triggerUri.source;
                        // A trigger is skipped when its source already has a stored timestamp at
                        // or after its own. For example, a stored 2000 for source 3 drops a
                        // trigger from source 3 stamped 1500 or 2000 but queues one stamped 2001.
                        if (timestamps.contains(source) && (Long) timestamps.get(source) >= triggerUri.timestamp) {
                            continue;
                        }
                        measurementCore5.pendingTriggers().add(triggerUri);
                    }
                    // Processing runs once after all new triggers have been queued.
                    measurementCore5.processTriggerQueue();
                }
                return;
            }
            case 9: {
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.second;
                MeasurementUtils measurementUtils = appMeasurementDynamiteService.c.utils;
                MeasurementService.requireInitialized(measurementUtils);
                MeasurementService measurementService9 = appMeasurementDynamiteService.c;
                // A null data collection default is sent as false.
                boolean collectionDefault = measurementService9.dataCollectionDefault != null && measurementService9.dataCollectionDefault;
                measurementUtils.sendBoolean((L_2) this.first, collectionDefault);
                return;
            }
            case 10: {
                EventStorage eventStorage = (EventStorage) this.first;
                eventStorage.ensureInitialized();
                eventStorage.scheduler().checkOnWorkerThread();
                // The pending list is created lazily on the worker thread, and the new runnable is
                // appended behind any that are already waiting.
                if (eventStorage.pendingTasks == null) {
                    eventStorage.pendingTasks = new ArrayList<>();
                }
                eventStorage.pendingTasks.add((Runnable) this.second);
                eventStorage.runPending();
                return;
            }
            case 11: {
                TaskRunner taskRunner = (TaskRunner) this.second;
                Task continuationTask;
                try {
                    // The continuation gets the finished task, and whatever task it returns drives
                    // the runner's result.
                    continuationTask = (Task) taskRunner.continuation.then((Task) this.first);
                } catch (TaskException e13) {
                    // A TaskException whose cause is an Exception fails the result with that
                    // cause; otherwise the TaskException itself is used.
                    if (e13.getCause() instanceof Exception) {
                        taskRunner.resultTask.setFailure((Exception) e13.getCause());
                        return;
                    }
                    taskRunner.resultTask.setFailure(e13);
                    return;
                } catch (Exception e14) {
                    taskRunner.resultTask.setFailure(e14);
                    return;
                }
                // A null task from the continuation fails the runner with a NullPointerException.
                if (continuationTask == null) {
                    taskRunner.failWith(new NullPointerException("Continuation returned null"));
                } else {
                    // All three listeners use the direct executor, so they run on whichever thread
                    // completes the continuation task.
                    ExecutorHolder executorHolder = TaskExecutors.direct;
                    continuationTask.addFailureListener(executorHolder, taskRunner);
                    continuationTask.addCancelListener(executorHolder, taskRunner);
                    TaskImpl taskImpl = (TaskImpl) continuationTask;
                    TaskSource taskSource = new TaskSource(executorHolder, taskRunner);
                    taskImpl.listenerQueue.add(taskSource);
                    // The flush after the listener is added makes sure a task that has already
                    // finished still notifies the new listener.
                    taskImpl.flushIfComplete();
                }
                return;
            }
            case 12: {
                TaskSource taskSource = (TaskSource) this.second;
                // The listener is read and called under the source's lock, so clearing it under
                // the same lock cannot race with delivery; a null listener skips delivery.
                synchronized (taskSource.lock) {
                    TaskResultSetter taskResultSetter = taskSource.listener;
                    if (taskResultSetter != null) {
                        taskResultSetter.consume(((Task) this.first).getResult());
                    }
                }
                return;
            }
            case 13:
                try {
                    FutureHolder futureHolder = (ListenableFutureTask) this.second;
                    // getDone yields the future's value, or throws to select the cancel or failure
                    // path below.
                    Object result = FutureValues.getDone((ExecutionTask) this.first);
                    FutureCallback futureCallback = futureHolder.callback;
                    if (futureCallback != null) {
                        futureCallback.onSuccess(result);
                    }
                } catch (CancellationException unused6) {
                    ((ListenableFutureTask) this.second).cancel(false);
                } catch (ExecutionException e15) {
                    FutureHolder futureHolder = (ListenableFutureTask) this.second;
                    Throwable cause = e15.getCause();
                    FutureCallback futureCallback = futureHolder.callback;
                    if (futureCallback != null) {
                        futureCallback.onFailure(cause);
                    }
                } finally {
                    ((ListenableFutureTask) this.second).pendingFuture = null;
                }
                return;
            case 14: {
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.second;
                SwipeAnimator swipeAnimator = swipeDismissBehavior.a;
                // Reposting continues only while the animator exists and reports that settling is
                // still in progress; each frame calls this same object again.
                if (swipeAnimator == null || !swipeAnimator.continueSettling()) {
                    return;
                }
                ((View) this.first).postOnAnimation(this);
                return;
            }
            case 15: {
                // Starts a fade-in to full opacity for every queued item, using the adapter's add
                // duration, then empties this batch and removes it from additionsList.
                Iterator<AnimatedItem> iterator = ((ArrayList) this.first).iterator();
                while (true) {
                    AnimationAdapter animationAdapter = (AnimationAdapter) this.second;
                    if (!iterator.hasNext()) {
                        ((ArrayList) this.first).clear();
                        animationAdapter.additionsList.remove(this.first);
                        return;
                    } else {
                        AnimatedItem next = iterator.next();
                        animationAdapter.getClass();
                        View view = next.view;
                        ViewPropertyAnimator animate = view.animate();
                        // The item is recorded in addAnimations before its animation starts, so
                        // the adapter already sees it as running when the listener fires.
                        animationAdapter.addAnimations.add(next);
                        FadeInListener listener = new FadeInListener(animationAdapter, next, view, animate);
                        animate.alpha(1.0f).setDuration(animationAdapter.addDuration).setListener(listener).start();
                    }
                }
            }
            case 16:
                ((TaskQueue) this.second).process((TaskItem) this.first);
                return;
            case 17: {
                // Stops the recreated activity through the framework's hidden stop method.
                try {
                    // The method with a reason string is preferred when available; otherwise the
                    // plain stop method is invoked with the same target, record and false flag.
                    Method stopWithReason = ActivityRestarter.stopWithReasonMethod;
                    if (stopWithReason != null) {
                        stopWithReason.invoke(this.first, this.second, Boolean.FALSE, "AppCompat recreation");
                        return;
                    }
                    ActivityRestarter.stopMethod.invoke(this.first, this.second, Boolean.FALSE);
                    return;
                } catch (RuntimeException e16) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; other runtime exceptions return quietly, and every other throwable
                    // is logged.
                    if (e16.getClass() == RuntimeException.class && e16.getMessage() != null
                            && e16.getMessage().startsWith("Unable to stop")) {
                        throw e16;
                    }
                    return;
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                    return;
                }
            }
            case 18: {
                // Counts the tasks taken from the loop after the first one.
                int runCount = 0;
                try {
                    while (true) {
                        try {
                            ((Runnable) this.first).run();
                        } catch (Throwable th2) {
                            // A task's failure is reported, and the loop continues with the next
                            // task.
                            ErrorReporter.handle(MainThreadContext.INSTANCE, th2);
                        }
                        TaskLoop taskLoop = (TaskLoop) this.second;
                        Runnable nextTask = taskLoop.nextTask();
                        // The job ends when the loop has no further task.
                        if (nextTask == null) {
                            return;
                        }
                        // The next task is stored in first so that a redispatch of this object
                        // resumes with it.
                        this.first = nextTask;
                        runCount++;
                        // After 16 tasks in a row, yield to the dispatcher if it wants the thread back.
                        if (runCount >= 16) {
                            TaskLoop taskLoop2 = (TaskLoop) this.second;
                            TaskExecutor taskExecutor = taskLoop2.dispatcher;
                            boolean dispatchNeeded;
                            try {
                                dispatchNeeded = taskExecutor.isDispatchNeeded(taskLoop2);
                            } catch (Throwable th3) {
                                // A failure from the dispatcher query is wrapped with the
                                // dispatcher and loop, then reaches the outer handler.
                                throw new RunnableException(th3, taskExecutor, taskLoop2);
                            }
                            if (dispatchNeeded) {
                                TaskLoop taskLoop3 = (TaskLoop) this.second;
                                LoopScheduler.dispatchSafely(taskLoop3.dispatcher, taskLoop3, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable failure) {
                    TaskLoop taskLoop = (TaskLoop) this.second;
                    // Any throwable that escapes the loop lowers the running worker count under
                    // the worker lock before it is rethrown.
                    synchronized (taskLoop.workerLock) {
                        TaskLoop.runningWorkers.decrementAndGet(taskLoop);
                    }
                    throw failure;
                }
            }
            case 19: {
                AttributionParams attributionParams = AttributionParams.of(((AppContextHolder) this.second).context);
                String campaign = (String) this.first;
                attributionParams.getClass();
                // The campaign is stored under the key of the campaign entry; a null key skips the
                // write.
                String key = CampaignKeys.campaign.key();
                JsonParamsHolder jsonParamsHolder = attributionParams.params;
                jsonParamsHolder.getClass();
                if (key != null) {
                    try {
                        // JSONObject.putOpt ignores a null value, so a null campaign leaves the
                        // parameters unchanged; a JSON error is only logged.
                        jsonParamsHolder.json.putOpt(key, campaign);
                        return;
                    } catch (JSONException e17) {
                        SdkLogger.error(e17.getMessage());
                        return;
                    }
                }
                return;
            }
            case 20:
                // Sets the named attribution parameter, with the name in first and the value in
                // second.
                AttributionParams.get().setParam((String) this.first, (String) this.second);
                return;
            case 21: {
                BillingClientImpl billingClientImpl = (BillingClientImpl) this.first;
                BillingResult billingResult = BillingConstants.serviceTimeout;
                // Logs the timeout under code 9, then answers the query with the timeout result
                // and T_2.f0.
                billingClientImpl.logResult(24, 9, billingResult);
                T_2 noPurchases = T_2.f0;
                ((PurchaseDispatcher) this.second).onQueryResult(billingResult, noPurchases);
                return;
            }
            case 22: {
                BillingClientImpl billingClientImpl2 = (BillingClientImpl) this.first;
                BillingResult billingResult2 = BillingConstants.serviceTimeout;
                // Logs the timeout under code 4 and replies to the dispatcher's callback with the
                // timeout result mapped by PurchaseMapper.
                billingClientImpl2.logResult(24, 4, billingResult2);
                ((PurchaseDispatcher) this.second).callback.reply(PurchaseMapper.toResult(billingResult2));
                return;
            }
            case 23: {
                BillingClientImpl billingClientImpl3 = (BillingClientImpl) this.first;
                BillingResult billingResult3 = (BillingResult) this.second;
                // The result goes to the purchase listener with a null purchase list; without a
                // listener it is only logged.
                if (billingClientImpl3.broadcastManager.listener != null) {
                    billingClientImpl3.broadcastManager.listener.onPurchasesUpdated(billingResult3, null);
                    return;
                } else {
                    p0_2.g("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            }
            default: {
                BillingClientImpl billingClientImpl4 = (BillingClientImpl) this.first;
                BillingResult billingResult4 = BillingConstants.serviceTimeout;
                // Every kind not handled above ends here, logging the timeout under code 13 and
                // passing it to the dispatcher's onResult.
                billingClientImpl4.logResult(24, 13, billingResult4);
                ((PurchaseDispatcher) this.second).onResult(billingResult4);
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Every kind except 0 uses Object's default format.
        if (kind != 0) {
            return super.toString();
        }
        ToStringBuilder toStringBuilder = new ToStringBuilder(DispatchRunnable.class.getSimpleName());
        ToStringHolder toStringHolder = new ToStringHolder(25, false);
        // The holder is linked as the builder's new tail, and its value is the task session held
        // in second.
        toStringBuilder.tail.next = toStringHolder;
        toStringBuilder.tail = toStringHolder;
        toStringHolder.value = this.second;
        return toStringBuilder.toString();
    }
}
