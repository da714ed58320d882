/*
 * Runs a configuration job: it builds a Config payload from the instance start time, the
 * first-start time and session counters, sends it, and turns the reply into a cancelled, retry or
 * complete result. handleResponse parses the reply into a new init response, stores it with its
 * sent time and marks init ready. When the consent status is 3 and the applies flag of intelligent
 * consent has changed, it also resets identity, install and pending data. It then applies
 * resend-ID and override changes, reloads the profile and logs a summary.
 */
package unnamed;

import java.util.List;

public final class ConfigJob extends JobBase<JobResponse> {
    public static final String JOB_NAME;
    public static final Logger2 logger;

    /**
     * Attempt number sent with each request. onBegin resets it to 1, and it rises only when a
     * failed response carries a retry delay other than -1.
     */
    public int retryCount;

    static {
        List<String> jobIds = JobIds.ALL;
        JOB_NAME = "JobConfig";
        LogTarget logTarget = Logging.registry.target;
        logger = new Logger2("Base", "JobConfig");
    }

    public ConfigJob(final String name, final String version, final List dependencies, final int maxRetry, final DispatcherType network, final Logger2 logger) {
        super(name, version, dependencies, maxRetry, network, logger);
    }

    @Override
    public final JobResult executeJob(final JobContext context, final int priority) {
        PayloadType configRequest = PayloadType.Config;
        final InstanceState job = context.instance;

        final long version = job.startTimeMillis;
        final long timestamp = context.profile.identity().getFirstStartTimeMillis();
        final long sentMs = System.currentTimeMillis();
        final SessionState session = context.session;

        // The session's uptime, state count and active flag go in beside the timestamps. fill then
        // adds the instance settings and the collected data points before sending.
        final Payload request = Payload.create(configRequest, version, timestamp, sentMs, session.getUptimeMillis(), session.getStateCount(), session.isStateActive());
        request.fill(job.settings, context.dataPoints);

        final JobResponse jobResponse = context.network.send(job.startTimeMillis, request, job.settings, retryCount);

        // Checked after the send, so a job stopped in the meantime reports cancelled instead of
        // acting on the reply.
        if (!isRunning()) {
            return JobResults.cancelled();
        }
        // Retry if needed
        final NetworkResult response = (NetworkResult) jobResponse;
        if (!response.success) {
            // A delay of -1 still returns retryAfter(-1) but leaves retryCount unchanged.
            if (response.retryDelayMillis != -1) {
                ++retryCount;
            }
            return JobResults.retryAfter(response.retryDelayMillis);
        }

        // Complete
        return JobResults.complete(jobResponse);
    }

    @Override
    public final void handleResponse(final JobContext context, final Object data, final boolean responseProcessed) {
        final JobResponse response = (JobResponse) data;
        // A null response returns early: nothing is stored and no consent or override checks run.
        if (response == null) { logger.debug("Completed without response data"); return; }

        // The previous response is read before it is replaced, so its consent flag and resend ID
        // can be compared with the new ones.
        final InitResponse current = context.profile.init().getResponse();
        final InitResponse next = InitResponse.fromJson(response.getData().asJson());

        final InitStore initStore = context.profile.init();
        // The field and the saved JSON are both written while holding the store's monitor, so code
        // that locks the same store sees both change in one step.
        synchronized (initStore) {
            initStore.response = next;
            initStore.prefs.putJson("init.response", next.toJson());
        }
        final StoreBase sentStore = context.profile.init();
        final long sentTimeMillis = response.getSentTimeMillis();
        synchronized (sentStore) {
            sentStore.prefs.putLong(sentTimeMillis, "init.sent_time_millis");
        }

        context.profile.init().setReceivedTimeMillis(System.currentTimeMillis());
        context.profile.init().setReady(true);

        // Only with consent status 3 does a change in whether intelligent consent applies trigger
        // the reset; any other status skips it.
        if (context.profile.consent().getStatus() == 3) {
            final boolean appliedBefore = current.privacy.intelligentConsent.applies;
            final boolean appliesNow = next.privacy.intelligentConsent.applies;
            if (appliedBefore != appliesNow) {
                final Profile profile = context.profile;
                final InstanceState instance = context.instance;
                final DataPointStore dataPoints = context.dataPoints;
                final PrivacySettings privacy = context.privacy;
                final NetworkClient network = context.network;
                final InstanceHooks hooks = context.hooks;
                profile.prepareReset();
                // The whole reset runs under the shared profile lock. Identity and install ID are
                // cleared, init times zeroed and ready cleared, install state and custom
                // identifiers emptied, and the pending install, update and event lists cleared
                // before the reload.
                synchronized (Profile.LOCK) {
                    Profile.LOGGER.info("Resetting the Kochava Install ID such that this will look like a new device");
                    profile.identityStore.reset();
                    profile.identityStore.setInstallId(null);
                    final StoreBase resetInitStore = profile.initStore;
                    synchronized (resetInitStore) {
                        resetInitStore.prefs.putLong(0L, "init.sent_time_millis");
                    }
                    profile.initStore.setReceivedTimeMillis(0L);
                    profile.initStore.setReady(false);
                    synchronized (dataPoints.getLock()) {
                        // only acquires and releases the data point lock
                    }
                    profile.resendInstall();
                    profile.installStore.setSentTimeMillis(0L);
                    profile.installStore.setResult(new InstallResult());
                    profile.installStore.setLastPayload(JsonMap.empty());
                    final InstallStore installStore = profile.installStore;
                    final JsonMap identifiers = JsonMap.empty();
                    synchronized (installStore) {
                        installStore.customDeviceIdentifiers = identifiers;
                        installStore.prefs.putJson("install.custom_device_identifiers", identifiers);
                    }
                    profile.pendingInstalls.clear();
                    profile.pendingUpdates.clear();
                    profile.pendingEvents.clear();
                    profile.reload(instance, dataPoints, privacy, network, hooks);
                }
                // When consent no longer applies, data point 7 is recorded after the reset.
                if (!appliesNow) { context.dataPoints.recordDataPoint(7); }
            }
        }

        final String resendHash = next.install.resendId;
        // A blank new resend ID, or one equal to the previous ID, does not trigger a resend.
        if (!JobState.isBlank(resendHash) && !resendHash.equals(current.install.resendId)) {
            logger.debug("Install Resend ID changed");
            context.profile.resendInstall();
        }

        final String overrideAppGuid = next.overrides.appGuid;
        if (!JobState.isBlank(overrideAppGuid)) {
            logger.debug("Applying App GUID override");
            context.profile.identity().setAppGuid(overrideAppGuid);
        }

        final String overrideInstallId = next.overrides.installId;
        if (!JobState.isBlank(overrideInstallId)) {
            logger.debug("Applying Install ID override");
            context.profile.identity().setInstallId(overrideInstallId);
        }

        // The reload runs after the overrides are set, and runs again even when the reset above
        // already reloaded.
        context.profile.reload(context.instance, context.dataPoints, context.privacy, context.network, context.hooks);

        final Logger2 l = logger;
        l.debug("Config");
        l.debug(next.toJson());
        context.dataPoints.recordDataPoint(2);
        l.log(3, "Intelligent Consent is " + (next.privacy.intelligentConsent.enabled ? "Enabled" : "Disabled") + " and " + (next.privacy.intelligentConsent.applies ? "applies" : "does not apply") + " to this user");
        if (next.privacy.intelligentConsent.enabled) { l.debug("Intelligent Consent status is ".concat(ConsentStatuses.describe(context.profile.consent().getStatus()))); }
        l.log(3, "The install " + (context.profile.installStatus().isSent() ? "has already" : "has not yet") + " been sent");
    }

    @Override
    public final void onBegin(final JobContext context) {
        retryCount = 1;
        context.dataPoints.recordDataPoint(1);
    }

    @Override
    public final JobState createState(final JobContext context) { return new JobState(); }

    @Override
    public final boolean shouldRun(final JobContext context) {
        final InitResponse config = context.profile.init().getResponse();
        final long time = context.profile.init().getReceivedTimeMillis();

        // The refresh interval is converted to milliseconds and kept at least 250; an interval of
        // 100 ms still yields 250.
        final long freq = Math.max(TimeUtils.toMillis(config.general.refreshInterval), 250);

        // True only while the last receipt time plus that interval is still in the future and the
        // receipt came at or after this instance's start. A time of 0 left by a reset fails the
        // second test whenever startTimeMillis is positive.
        return time + freq > System.currentTimeMillis() && time >= context.instance.startTimeMillis;
    }
}
