/*
 * Central controller of one measurement instance. The constructor builds the shared components
 * (counters, data-point state, device info, request handler, session store and payload manager)
 * and puts them in one JobContext that the pipeline hands to jobs. It then loads optional modules
 * by class name, merges their payload entries into the dispatcher's pending URLs, and fills the
 * data-point collector. After that, addJob queues jobs, start begins device-info initialization,
 * and dismiss stops the pipeline. Session store changes are copied into the data-point state.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class TrackerController implements JobRegistrar, Dismissible, SessionStoreListener, UncaughtExceptionListener, Startable {
    public static final Logger2 log;
    public final InstanceConfig config;
    public final Counters counters;
    public final DataPointManager state;
    public final DeviceInfoStore deviceInfo;
    public final RequestHandler requestHandler;
    public final SessionStore sessionStore;
    public final PayloadManager dispatcher;
    public final JobPipeline pipeline;

    static {
        LogPrinter printer = ThrowableFormatter.shared.printer;
        log = new Logger2("Base", "Controller");
    }

    public TrackerController(InstanceConfig instanceConfig) {
        this.config = instanceConfig;
        // Removing this controller before adding it means the listeners list never holds it twice.
        List listeners = ((TaskManager) instanceConfig.taskManager).listeners;
        listeners.remove(this);
        listeners.add(this);
        // The counters start at zero and inactive. Along with the TimestampBox, which starts at 0,
        // they are shared by every job through the JobContext.
        Counters newCounters = new Counters();
        newCounters.count = 0L;
        newCounters.lastTime = 0L;
        newCounters.active = false;
        this.counters = newCounters;
        this.state = new DataPointManager();
        // The order follows the dependencies: device info must exist before the request handler
        // and the dispatcher, and the session store before the dispatcher, because each one is a
        // constructor argument.
        this.deviceInfo = new DeviceInfoStore(instanceConfig.context, instanceConfig.taskManager, instanceConfig.startTimeMillis);
        this.requestHandler = new RequestHandler(this.deviceInfo, instanceConfig, this.state);
        this.sessionStore = new SessionStore(instanceConfig.taskManager);
        this.dispatcher = new PayloadManager(this.deviceInfo, this.sessionStore);
        TimestampBox timestampBox = new TimestampBox();
        timestampBox.timestamp = 0L;
        JobContext jobContext = new JobContext(this.deviceInfo, this.config, this.state, this.requestHandler, this.sessionStore, this.dispatcher, this.counters, timestampBox);
        this.pipeline = new JobPipeline<>(instanceConfig.taskManager, jobContext);
        ModuleRegistry registry = new ModuleRegistry(instanceConfig.context);
        // Every registry field is written under the registry's lock. A module slot can be null,
        // and the null checks below rely on that.
        synchronized (registry) {
            registry.extraModule = null;
        }
        synchronized (registry) {
            registry.core = registry.load("com.kochava.core.BuildConfig");
        }
        synchronized (registry) {
            registry.base = registry.load("com.kochava.measurement.base.BuildConfig");
        }
        synchronized (registry) {
            registry.r8Config = registry.load("com.kochava.measurement.r8config.BuildConfig");
            registry.amazon = registry.load("com.kochava.measurement.amazon.BuildConfig");
            ModuleRegistry.register(this, "com.kochava.measurement.amazon.Amazon");
            registry.amazonTracking = registry.load("com.kochava.measurement.amazontracking.BuildConfig");
            ModuleRegistry.register(this, "com.kochava.measurement.amazontracking.AmazonTracking");
            registry.google = registry.load("com.kochava.measurement.google.BuildConfig");
            ModuleRegistry.register(this, "com.kochava.measurement.google.Google");
            registry.googleTracking = registry.load("com.kochava.measurement.googletracking.BuildConfig");
            ModuleRegistry.register(this, "com.kochava.measurement.googletracking.GoogleTracking");
            registry.huawei = registry.load("com.kochava.measurement.huawei.BuildConfig");
            ModuleRegistry.register(this, "com.kochava.measurement.huawei.Huawei");
            registry.huaweiTracking = registry.load("com.kochava.measurement.huaweitracking.BuildConfig");
            ModuleRegistry.register(this, "com.kochava.measurement.huaweitracking.HuaweiTracking");
            registry.meta = registry.load("com.kochava.measurement.meta.BuildConfig");
            ModuleRegistry.register(this, "com.kochava.measurement.meta.Meta");
            registry.metaTracking = registry.load("com.kochava.measurement.metatracking.BuildConfig");
            ModuleRegistry.register(this, "com.kochava.measurement.metatracking.MetaTracking");
            registry.samsung = registry.load("com.kochava.measurement.samsung.BuildConfig");
            ModuleRegistry.register(this, "com.kochava.measurement.samsung.Samsung");
            registry.samsungTracking = registry.load("com.kochava.measurement.samsungtracking.BuildConfig");
            ModuleRegistry.register(this, "com.kochava.measurement.samsungtracking.SamsungTracking");
        }
        Logger2 logger = log;
        logger.debug("Registered Modules");
        logger.debug(registry.summary());
        ArrayList entries;
        synchronized (registry) {
            entries = new ArrayList<>();
            // Only the first tracking module with payload entries contributes them.
            SdkModule[] trackingModules = {registry.amazonTracking, registry.googleTracking, registry.huaweiTracking, registry.metaTracking, registry.samsungTracking};
            for (int index = 0; index < 5; index++) {
                SdkModule module = trackingModules[index];
                if (module != null) {
                    List moduleEntries = module.payloadEntries;
                    if (!moduleEntries.isEmpty()) {
                        entries.addAll(moduleEntries);
                        break;
                    }
                }
            }
            // Base entries are appended after the tracking entries. If the first non-empty
            // tracking module holds [a] and base holds [b], entries becomes [a, b].
            SdkModule baseModule = registry.base;
            if (baseModule != null) {
                entries.addAll(baseModule.payloadEntries);
            }
        }
        // pendingUrls is rebuilt from scratch under the dispatcher's lock, with urlEntries first
        // and then the new entries. With urlEntries [u1] and entries [a, b], it becomes [u1, a,
        // b].
        synchronized (this.dispatcher) {
            this.dispatcher.extraEntries = entries;
            this.dispatcher.pendingUrls.clear();
            if (this.dispatcher.urlEntries != null) {
                this.dispatcher.pendingUrls.addAll(this.dispatcher.urlEntries);
            }
            if (this.dispatcher.extraEntries != null) {
                this.dispatcher.pendingUrls.addAll(this.dispatcher.extraEntries);
            }
        }
        DataPointCollector collector = this.state.collector();
        ModuleSummary summary = registry.summary();
        synchronized (collector) {
            collector.modules = summary;
        }
        DataPointCollector collector2 = this.state.collector();
        String str;
        synchronized (registry) {
            ArrayList arrayList = new ArrayList();
            // The registry exposes all 14 module slots.
            SdkModule[] modules = registry.all();
            // Collects the identifiers of every loaded module and joins them with TextUtil.join
            // into one string stored on the collector.
            for (int i = 0; i < 14; i++) {
                SdkModule module = modules[i];
                if (module != null) {
                    arrayList.addAll(module.identifiers);
                }
            }
            str = TextUtil.join(arrayList);
        }
        synchronized (collector2) {
            collector2.moduleIdentifiers = str;
        }
        // Four loads run in a fixed order: static, install, runtime, then device data. The
        // instance options are applied only after all four.
        this.state.collector().loadStaticData();
        this.state.collector().loadInstallData();
        this.state.collector().loadRuntimeData();
        this.state.collector().loadDeviceData();
        this.state.collector().applyOptions(instanceConfig.options);
    }

    @Override
    public final synchronized void onSessionStoreChanged() {
        // Each list is read under the store's lock and assigned under the state's lock, and the
        // two locks are never held together. The state receives the store's list references, not
        // copies.
        DataPointManager dataPointManager = this.state;
        SessionStore store = this.sessionStore;
        ArrayList blockedEntries;
        synchronized (store) {
            blockedEntries = store.blockedEntries;
        }
        synchronized (dataPointManager) {
            dataPointManager.blockedEntries = blockedEntries;
        }
        DataPointManager dataPointManager2 = this.state;
        SessionStore store2 = this.sessionStore;
        ArrayList activeEntries;
        synchronized (store2) {
            activeEntries = store2.activeEntries;
        }
        synchronized (dataPointManager2) {
            dataPointManager2.activeEntries = activeEntries;
        }
    }

    @Override
    public final synchronized void addJob(Job job) {
        this.pipeline.add(job);
    }

    @Override
    public final synchronized void start() {
        DeviceInfoStore deviceInfoStore = this.deviceInfo;
        deviceInfoStore.initialize(this);
    }

    @Override
    public final synchronized void dismiss() {
        this.pipeline.stop();
    }

    @Override
    public final void onUncaughtException(Thread thread, Throwable th) {
        // The message and the throwable are printed separately, with the logger's module and
        // component names. The exception is only logged here and is not rethrown.
        String str = "UncaughtException, " + thread.getName();
        Logger2 logger = log;
        LogPrinter printer = ThrowableFormatter.shared.printer;
        String moduleName = logger.moduleName;
        String componentName = logger.componentName;
        printer.print(moduleName, 6, componentName, str);
        printer.print(moduleName, 6, componentName, th);
    }

    @Override
    public final Context getContext() {
        return this.config.context;
    }
}
