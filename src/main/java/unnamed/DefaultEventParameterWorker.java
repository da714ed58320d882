/*
 * Background job that sets or clears one named entry in the stored default event parameters.
 * doWork reads the current parameters from the settings store under its lock and edits a copy. It
 * then assigns and persists that copy under the key event.default_parameters in a second locked
 * block. A null defaultValue means the entry is removed. The remaining job hooks do nothing,
 * impose no constraints and report that the job need not run.
 */
package unnamed;

import java.util.Arrays;

public final class DefaultEventParameterWorker extends JobBase<Void> {
    public static final String eventNameKey = JobIds.DEFAULT_PARAMETER;
    public static final String eventTypeKey = JobIds.EVENT_GROUP;
    public static final Logger2 logger;
    public final String eventName;
    public final JsonValue defaultValue;

    static {
        FormatStyle style = ThrowableFormatter.Defaults.STYLE;
        logger = new Logger2("Base", eventNameKey);
    }

    public DefaultEventParameterWorker(String str, JsonValue jsonValue) {
        // The job is declared under the DEFAULT_PARAMETER and EVENT_GROUP ids, lists
        // JobIds.DEPENDENCY as its only dependency and runs on the Worker dispatcher.
        super(eventNameKey, eventTypeKey, Arrays.asList(new String[]{JobIds.DEPENDENCY}), 2, DispatcherType.Worker, logger);
        this.eventName = str;
        this.defaultValue = jsonValue;
    }

    @Override
    public final JobResult doWork(JobContext jobContext, int i) {
        JsonObjectView defaultParams;
        SettingsStore settingsStore = jobContext.dataStore.getSettings();
        synchronized (settingsStore) {
            defaultParams = settingsStore.eventDefaultParamsJson;
        }
        MutableJsonObject params = defaultParams.copy();
        JsonValue value = this.defaultValue;
        String str = this.eventName;
        if (value != null) {
            logger.log("Set default event parameter with name " + str);
            params.put(this.eventName, this.defaultValue);
        } else {
            logger.log("Cleared default event parameter with name " + str);
            params.remove(this.eventName);
        }
        SettingsStore settingsLoader = jobContext.dataStore.getSettings();
        synchronized (settingsLoader) {
            settingsLoader.eventDefaultParamsJson = params;
            settingsLoader.storage.save("event.default_parameters", params);
        }
        return JobResults.complete();
    }

    @Override
    public final void onComplete(JobContext jobContext, Object obj, boolean z) {
        Void r2 = (Void) obj;
    }

    @Override
    public final void skip(JobContext jobContext) {
    }

    @Override
    public final JobConstraints constraints(JobContext jobContext) {
        return new JobConstraints();
    }

    @Override
    public final boolean mustExecute(JobContext jobContext) {
        return false;
    }
}
