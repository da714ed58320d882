/*
 * Singleton measurement entry point that declares a dependency graph of jobs and groups, starts
 * one tracker controller per process and turns host API calls into validated work items.
 * registerJobs adds each job or group with the list of names it waits on, so run order comes from
 * those name links. startWithAppGuid validates the GUID under apiLock and hands it to
 * startInternal. startInternal starts the controller only in the primary process, and only once.
 * Identity-link and default-parameter calls validate their input and queue workers through addJob;
 * the lock field guards start-time setup that waitForLock can block on.
 */
package com.kochava.measurement.base;

import android.content.Context;
import android.os.SystemClock;

import com.kochava.measurement.base.modules.internal.Module;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import unnamed.AdMobAdapter;
import unnamed.MeasurementApi;
import unnamed.Controller;
import unnamed.AdGroup;
import unnamed.BackFillPayloadsJob;
import unnamed.InstallJob;
import unnamed.JobNames;
import unnamed.ParameterValue;
import unnamed.InputValidator;
import unnamed.Logger2;
import unnamed.ClickJob;
import unnamed.StartupWorker;
import unnamed.EventsJob;
import unnamed.IdentityLinksJob;
import unnamed.ServiceLocator;
import unnamed.TrackerController;
import unnamed.PayloadQueueClicksJob;
import unnamed.ServiceRegistry;
import unnamed.ConfigJob;
import unnamed.PayloadQueueEventsJob;
import unnamed.StringFormatter;
import unnamed.QueueIdentityLinksJob;
import unnamed.PayloadQueueSessionsJob;
import unnamed.ThrowableFormatter;
import unnamed.PayloadQueueUpdatesJob;
import unnamed.DispatcherType;
import unnamed.DefaultEventParameterWorker;
import unnamed.IdentityLinkWorker;
import unnamed.RuntimeState;
import unnamed.LockHolder;
import unnamed.TrackerConfig;
import unnamed.CountersJob;
import unnamed.AttributionJob;
import unnamed.DeviceInfoJob;
import unnamed.UpdatesJob;
import unnamed.SessionEndJob;
import unnamed.SessionStartJob;
import unnamed.PackageUtils;

/**
 * Every job, group and worker goes through the inherited addJob, and the running controller is
 * kept through getController and setController.
 */
public final class Measurement
extends Module<Controller>
implements MeasurementApi
{
    /**
     * Shared by every method and passed to InputValidator, so validation messages appear under
     * this module's and component's names.
     */
    public static final Logger2 logger = new Logger2("Base", "Measurement");

    /**
     * Held while startInternal formats the publish date and builds the RuntimeState; waitForLock
     * blocks on the same object.
     */
    public final LockHolder lock = new LockHolder();

    /**
     * The JVM initializes InstanceHolder once, on first access, so every caller receives the same
     * Measurement object.
     */
    public static MeasurementApi getInstance()
    {
        return InstanceHolder.instance;
    }

    public Measurement()
    {
        super(logger);
    }

    @Override
    public final void waitForLock()
    {
        // Acquiring and at once releasing the monitor makes the caller wait until no other thread
        // is inside a block synchronized on lock.
        synchronized (lock) {}
    }
    
    @Override
    public final void registerJobs(Context context)
    {
        addJob(new SessionStartJob(SessionStartJob.ID, SessionStartJob.LOGGER));
        addJob(new SessionEndJob(SessionEndJob.ID, SessionEndJob.LOGGER));
        addJob(new EventsJob(EventsJob.ID, EventsJob.LOGGER));
        addJob(new UpdatesJob(UpdatesJob.ID, UpdatesJob.LOGGER));
        addJob(new IdentityLinksJob(IdentityLinksJob.ID, IdentityLinksJob.LOGGER));
        addJob(new CountersJob(CountersJob.ID, CountersJob.LOGGER));
        addJob(new DeviceInfoJob(DeviceInfoJob.ID, DeviceInfoJob.LOGGER));

        {
            // Config waits only on the pre-config group, which waits on the core group;
            // CONFIG_COMPLETE_GROUP later lists "JobConfig" beside the pre-config group.
            final ConfigJob job = new ConfigJob(ConfigJob.ID, "", Collections.singletonList(JobNames.PRE_CONFIG_GROUP), 1, DispatcherType.IO, ConfigJob.LOGGER);
            job.retryCount = 1;
            addJob(job);
        }

        {
            // Attribution runs after config plus data points, the pre-attribution group and one
            // extra attribution dependency.
            final AttributionJob job = new AttributionJob(AttributionJob.ID, "", Arrays.asList(JobNames.ATTRIBUTION_DEPENDENCY, JobNames.CONFIG_AND_DATA_POINTS_GROUP, JobNames.PRE_ATTRIBUTION_GROUP), 1, DispatcherType.IO, AttributionJob.LOGGER);
            job.retryCount = 1;
            addJob(job);
        }

        {
            // Install needs only config and data points, and its retry count is 0 where config and
            // attribution use 1.
            final InstallJob job = new InstallJob(InstallJob.ID, "", Arrays.asList(JobNames.CONFIG_AND_DATA_POINTS_GROUP), 1, DispatcherType.IO, InstallJob.LOGGER);
            job.retryCount = 0L;
            addJob(job);
        }

        addJob(new StartupWorker());

        {
            // The post-config group waits only on config completion, so back-fill becomes eligible
            // as soon as config is done.
            final BackFillPayloadsJob job = new BackFillPayloadsJob(BackFillPayloadsJob.ID, "", Arrays.asList(JobNames.POST_CONFIG_GROUP), 1, DispatcherType.IO, BackFillPayloadsJob.LOGGER);
            job.queuedCount = 0L;
            job.batchSize = 1;
            addJob(job);
        }

        {
            // Clicks wait on config completion, the extended group and the data points group
            // together.
            final ClickJob job = new ClickJob(ClickJob.ID, "", Arrays.asList(JobNames.PRE_CLICK_GROUP), 1, DispatcherType.IO, ClickJob.LOGGER);
            job.retryCount = 0L;
            addJob(job);
        }

        {
            // These three queue jobs wait only on the payload-queue-ready group.
            final PayloadQueueClicksJob job = new PayloadQueueClicksJob(PayloadQueueClicksJob.ID, "", Arrays.asList(JobNames.PAYLOAD_QUEUE_READY_GROUP), 1, DispatcherType.IO, PayloadQueueClicksJob.LOGGER);
            job.clickCount = 1;
            addJob(job);
        }

        {
            final PayloadQueueUpdatesJob job = new PayloadQueueUpdatesJob(PayloadQueueUpdatesJob.ID, "", Arrays.asList(JobNames.PAYLOAD_QUEUE_READY_GROUP), 1, DispatcherType.IO, PayloadQueueUpdatesJob.LOGGER);
            job.updateIndex = 1;
            addJob(job);
        }

        {
            final QueueIdentityLinksJob job = new QueueIdentityLinksJob(QueueIdentityLinksJob.ID, "", Arrays.asList(JobNames.PAYLOAD_QUEUE_READY_GROUP), 1, DispatcherType.IO, QueueIdentityLinksJob.LOGGER);
            job.queuedCount = 1;
            addJob(job);
        }

        {
            // Besides the ready group, sessions list the click and identity-link queue entries by
            // literal name, so those names must stay in step with the ones in
            // PAYLOAD_QUEUE_COMPLETE_GROUP.
            final PayloadQueueSessionsJob job = new PayloadQueueSessionsJob(PayloadQueueSessionsJob.ID, "", Arrays.asList(JobNames.QUEUE_ORDER_FIRST_DEPENDENCY, JobNames.QUEUE_ORDER_SECOND_DEPENDENCY, "JobPayloadQueueClicks", "JobPayloadQueueIdentityLinks", JobNames.PAYLOAD_QUEUE_READY_GROUP), 1, DispatcherType.IO, PayloadQueueSessionsJob.LOGGER);
            job.sessionIndex = 1;
            addJob(job);
        }

        {
            // Events use the same dependency list as sessions, so both are gated behind the same
            // entries.
            final PayloadQueueEventsJob job = new PayloadQueueEventsJob(PayloadQueueEventsJob.ID, "", Arrays.asList(JobNames.QUEUE_ORDER_FIRST_DEPENDENCY, JobNames.QUEUE_ORDER_SECOND_DEPENDENCY, "JobPayloadQueueClicks", "JobPayloadQueueIdentityLinks", JobNames.PAYLOAD_QUEUE_READY_GROUP), 1, DispatcherType.IO, PayloadQueueEventsJob.LOGGER);
            job.retryCount = 1;
            addJob(job);
        }


        // The groups from here to the extended group form a chain: init, init complete, core, core
        // complete, then extended. Each group waits on the one before it plus its own listed
        // dependencies.
        addJob(new AdGroup(JobNames.INIT_GROUP, Arrays.asList(JobNames.INIT_FIRST_DEPENDENCY, JobNames.INIT_SECOND_DEPENDENCY, JobNames.INIT_THIRD_DEPENDENCY)));

        addJob(new AdGroup(JobNames.INIT_COMPLETE_GROUP, Collections.singletonList(JobNames.INIT_GROUP)));

        addJob(new AdGroup(JobNames.CORE_GROUP, Arrays.asList(JobNames.INIT_COMPLETE_GROUP, JobNames.CORE_FIRST_DEPENDENCY, JobNames.CORE_SECOND_DEPENDENCY, JobNames.CORE_THIRD_DEPENDENCY, JobNames.CORE_FOURTH_DEPENDENCY, JobNames.CORE_FIFTH_DEPENDENCY, JobNames.CORE_SIXTH_DEPENDENCY, JobNames.CORE_SEVENTH_DEPENDENCY)));

        addJob(new AdGroup(JobNames.CORE_COMPLETE_GROUP, Collections.singletonList(JobNames.CORE_GROUP)));

        addJob(new AdGroup(JobNames.EXTENDED_GROUP, Arrays.asList(JobNames.CORE_COMPLETE_GROUP, JobNames.EXTENDED_FIRST_DEPENDENCY, JobNames.EXTENDED_SECOND_DEPENDENCY, JobNames.EXTENDED_THIRD_DEPENDENCY)));

        // Pre-config waits on the core group itself, not on core completion.
        addJob(new AdGroup(JobNames.PRE_CONFIG_GROUP, Collections.singletonList(JobNames.CORE_GROUP)));

        addJob(new AdGroup(JobNames.CONFIG_COMPLETE_GROUP, Arrays.asList(JobNames.PRE_CONFIG_GROUP, "JobConfig")));

        // Data points wait on post-config, which waits on config completion. This group therefore
        // effectively completes only after config, even though it also lists config completion
        // directly.
        addJob(new AdGroup(JobNames.CONFIG_AND_DATA_POINTS_GROUP, Arrays.asList(JobNames.CONFIG_COMPLETE_GROUP, JobNames.DATA_POINTS_GROUP)));

        addJob(new AdGroup(JobNames.PROCESSING_GROUP, Arrays.asList(JobNames.CONFIG_AND_DATA_POINTS_GROUP, JobNames.PROCESSING_DEPENDENCY)));

        addJob(new AdGroup(JobNames.PRE_CLICK_GROUP, Arrays.asList(JobNames.CONFIG_COMPLETE_GROUP, JobNames.EXTENDED_GROUP, JobNames.DATA_POINTS_GROUP)));

        // The queue stage opens only when clicks, back-fill, processing and pre-attribution are
        // all satisfied, along with the two listed dependencies.
        addJob(new AdGroup(JobNames.PAYLOAD_QUEUE_READY_GROUP, Arrays.asList(JobNames.PRE_CLICK_GROUP, "JobBackFillPayloads", JobNames.PROCESSING_GROUP, JobNames.PRE_ATTRIBUTION_GROUP, JobNames.ATTRIBUTION_DEPENDENCY, JobNames.PAYLOAD_QUEUE_DEPENDENCY)));

        // Completion lists each of the five payload queue entries by literal name, plus the ready
        // group.
        addJob(new AdGroup(JobNames.PAYLOAD_QUEUE_COMPLETE_GROUP, Arrays.asList(JobNames.PAYLOAD_QUEUE_READY_GROUP, "JobPayloadQueueUpdates", "JobPayloadQueueClicks", "JobPayloadQueueIdentityLinks", "JobPayloadQueueEvents", "JobPayloadQueueSessions")));

        addJob(new AdGroup(JobNames.PRE_ATTRIBUTION_GROUP, Arrays.asList(JobNames.PRE_ATTRIBUTION_FIRST_DEPENDENCY, JobNames.PRE_ATTRIBUTION_SECOND_DEPENDENCY)));

        addJob(new AdGroup(JobNames.POST_CONFIG_GROUP, Collections.singletonList(JobNames.CONFIG_COMPLETE_GROUP)));

        // Data points wait on post-config and on eleven named jobs, each matched by the exact
        // string given here.
        addJob(new AdGroup(JobNames.DATA_POINTS_GROUP, Arrays.asList(JobNames.POST_CONFIG_GROUP, "JobAmazonAdvertisingId", "JobGoogleAdvertisingId",
                "JobGoogleAppSetId", "JobGoogleReferrer", "JobHuaweiAdvertisingId", "JobHuaweiReferrer",
                "JobMetaAttributionId", "JobMetaReferrer", "JobSamsungCloudAdvertisingId", "JobSamsungReferrer",
                "JobAlternateIp")));

        addJob(new AdGroup(JobNames.PROCESSING_COMPLETE_GROUP, Collections.singletonList(JobNames.PROCESSING_GROUP)));

        // The final group closes the graph after processing completes and two further
        // dependencies.
        addJob(new AdGroup(JobNames.FINAL_GROUP, Arrays.asList(JobNames.PROCESSING_COMPLETE_GROUP, JobNames.FINAL_FIRST_DEPENDENCY, JobNames.FINAL_SECOND_DEPENDENCY)));
    }

    /**
     * Steps run in a fixed order: log the version, check the context, require the primary process,
     * refuse a second start, then build the config and start the controller.
     */
    public final void startInternal(Context context, String appGuid)
    {
        logger.logSdkVersion("!SDK-VERSION-STRING!:com.kochava.measurement:Base:release:7.0.0");

        {
            // Without an application context no package or process name can be read, so start logs
            // the invalid parameter and stops.
            if (context.getApplicationContext() == null) {
                logger.logInvalidParameter(6, "start", "context");
                return;
            }
            final AdMobAdapter androidPackage = AdMobAdapter.InstanceHolder.instance;
            final Context applicationContext = context.getApplicationContext();
            final boolean primaryProcess;
            // The primary process is the one whose name equals the package name; an unknown (null)
            // process name also counts as primary. Example: package "com.example.app" with process
            // "com.example.app:remote" is not primary, so start logs and returns.
            synchronized (androidPackage) {
                final String packageName = applicationContext.getPackageName();
                final String processName = PackageUtils.getProcessName(applicationContext);
                primaryProcess = processName == null || processName.equals(packageName);
            }
            if (!primaryProcess) {
                final Context currentApplicationContext = context.getApplicationContext();
                final String packageName;
                synchronized (androidPackage) {
                    packageName = currentApplicationContext.getPackageName();
                }
                logger.logWithMethod(5, "start", StringFormatter.concat("not running in the primary process. Expected ", packageName, " but was ", PackageUtils.getProcessName(context)));
                return;
            }
        }

        // Only the first successful start sets a controller; later calls just log.
        if (getController() != null) {
            logger.logWithMethod(5, "start", "already started");
            return;
        }

        final long controllerStartTimeMillis = System.currentTimeMillis();
        SystemClock.elapsedRealtime();
        final Context applicationContext = context.getApplicationContext();
        final String publishDateUtc;

        // Waits out any thread still holding lock before the locked sections below run.
        synchronized (lock) {}

        synchronized (lock) {
            // Formats a fixed instant as ISO-8601 UTC with milliseconds; Locale.US keeps ASCII
            // digits in every device locale.
            final Date date = new Date(1787779068593L);
            final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            publishDateUtc = format.format(date);
        }

        // A short per-start tag: the first five hex characters of a random UUID, e.g. "3f2a9" from
        // "3f2a9c1e-...".
        final String instanceId = UUID.randomUUID().toString().substring(0, 5);
        final ServiceRegistry registry = ServiceLocator.DEFAULT_REGISTRY;
        final RuntimeState runtimeState;
        synchronized (lock) {
            runtimeState = new RuntimeState();
        }

        // Bundles start time, application context, GUID, service registry, instance tag and
        // runtime state for the controller.
        final TrackerConfig trackerConfig = new TrackerConfig(controllerStartTimeMillis, applicationContext, appGuid, registry, instanceId, runtimeState);

        logger.log(4, "Started SDK Android.Measurement 7.0.0 published " + publishDateUtc);

        final String logLevelName;
        // The level is fixed at 4 here, so this always yields "INFO"; the table maps levels 1 to 6
        // to their names.
        switch (4) {
            case 1:
                logLevelName = "NONE";
                break;
            case 2:
                logLevelName = "ERROR";
                break;
            case 3:
                logLevelName = "WARN";
                break;
            case 4:
                logLevelName = "INFO";
                break;
            case 5:
                logLevelName = "DEBUG";
                break;
            case 6:
                logLevelName = "TRACE";
                break;
            default:
                logLevelName = "null";
                break;
        }
        logger.log(4, "The log level is set to ".concat(logLevelName));
        logger.log(3, "The kochava app GUID provided was ".concat(appGuid));

        // Any Throwable from building or starting the controller is logged and reported rather
        // than thrown to the host. If start fails after setController, the controller stays set,
        // and later starts stop at the already-started check.
        try {
            setController(new TrackerController(trackerConfig));
            getController().start();
        }
        catch (final Throwable ignore) {
            logger.logWithMethod(6, "start", "unknown exception occurred");
            ThrowableFormatter.InstanceHolder.instance.report(logger.moduleName, 6, logger.componentName, ignore);
        }
    }

    /**
     * The name validated is always the literal "user_id". A null parameterValue is logged as
     * clearing, and a worker is queued only when the name passes validation. This method takes no
     * lock itself.
     */
    public final void registerDefaultEventParameter(final ParameterValue parameterValue)
    {
        final String sanitizedParameterName = InputValidator.validateString("user_id", 256, false, logger, "registerDefaultParameter", "name");

        logger.log(4, "Host called API: Register Default Event Parameter " + ((parameterValue == null) ? "clearing " : "setting ") + sanitizedParameterName);

        if (sanitizedParameterName != null) {
            addJob(new DefaultEventParameterWorker(sanitizedParameterName, parameterValue));
        }
    }

    /**
     * When validation returns null, a null ParameterValue is passed on, so the default parameter
     * is cleared rather than set.
     */
    public final void registerDefaultStringParameter(final String value)
    {
        synchronized (apiLock) {
            synchronized (apiLock) {
                final String sanitizedValue = InputValidator.validateString(value, 256, true, logger, "registerDefaultStringParameter", "value");

                registerDefaultEventParameter((sanitizedValue == null) ? null : new ParameterValue(sanitizedValue));
            }
        }
    }

    /**
     * The name is always "customer_user_id"; a value that fails validation becomes null, which the
     * log reports as clearing and the worker receives as is.
     */
    public final void registerIdentityLink(final String value)
    {
        synchronized (apiLock) {
            final String sanitizedParameterName = InputValidator.validateString("customer_user_id", 256, false, logger, "registerIdentityLink", "name");
            final String sanitizedParameterValue = InputValidator.validateString(value, 256, true, logger, "registerIdentityLink", "value");

            logger.log(4, "Host called API: Register Identity Link " + ((sanitizedParameterValue == null) ? "clearing " : "setting ") + sanitizedParameterName);

            if (sanitizedParameterName != null) {
                addJob(new IdentityLinkWorker(sanitizedParameterName, sanitizedParameterValue));
            }
        }
    }

    /**
     * apiLock is held through startInternal, so concurrent start calls run one after another, and
     * the second finds the controller already set.
     */
    public final void startWithAppGuid(final Context context, final String testAppGuid)
    {
        synchronized (apiLock) {
            final String sanitizedAppGuid = InputValidator.validateString(testAppGuid, 256, false, logger, "startWithAppGuid", "appGuid");

            logger.log(4, "Host called API: Start With App GUID " + sanitizedAppGuid);

            if (sanitizedAppGuid != null) {
                startInternal(context, sanitizedAppGuid);
            }
        }
    }

    /**
     * Abstract so it is never instantiated; it exists only so that the singleton is created on
     * first access.
     */
    public abstract static class InstanceHolder
    {
        public static final Measurement instance = new Measurement();
    }

}
