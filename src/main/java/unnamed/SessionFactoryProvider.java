/*
 * A provider that builds a new DuplicatePhotosViewModel on each get call from eight injected
 * sources plus a freshly created IdGenerator. Each source is asked for its instance at call time,
 * so the view model receives whatever those sources return at that moment. The constructor only
 * stores the sources and resolves nothing.
 */
package unnamed;

public final class SessionFactoryProvider implements Provider3 {
    public final InstanceProvider<CacheStore> cacheProvider;
    public final ClockSource clock;
    public final InstanceProvider<ContentSource> configProvider;
    public final ExecutorSource executor;
    public final InstanceProvider<EventLogger> logProvider;
    public final InstanceProvider<NetworkMonitor> networkProvider;
    public final InstanceProvider<PreferenceStore> prefsProvider;
    public final SchedulerSource scheduler;

    /**
     * The constructor order differs from the view model's argument order; get maps each source to
     * its slot, placing the new IdGenerator second.
     */
    public SessionFactoryProvider(InstanceProvider configProvider, InstanceProvider prefsProvider, SchedulerSource scheduler, ClockSource clock, ExecutorSource executor, InstanceProvider cacheProvider, InstanceProvider networkProvider, InstanceProvider logProvider) {
        this.configProvider = configProvider;
        this.prefsProvider = prefsProvider;
        this.scheduler = scheduler;
        this.clock = clock;
        this.executor = executor;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.logProvider = logProvider;
    }

    @Override
    public final Object get() {
        ContentSource contentSourceProvider = this.configProvider.get();
        // The generator is created here rather than injected, so each view model gets its own
        // instance.
        IdGenerator generator = new IdGenerator();
        PreferenceStore preferences = this.prefsProvider.get();
        // These three results are cast, so a source returning a different type throws
        // ClassCastException here, before the view model is built.
        WorkScheduler workScheduler = (WorkScheduler) this.scheduler.get();
        TimeSource timeProvider = (TimeSource) this.clock.get();
        TaskExecutor executor = (TaskExecutor) this.executor.get();
        CacheStore cacheProvider = this.cacheProvider.get();
        NetworkMonitor networkProvider = this.networkProvider.get();
        EventLogger logger = this.logProvider.get();
        return new DuplicatePhotosViewModel(contentSourceProvider, generator, preferences, workScheduler, timeProvider, executor, cacheProvider, networkProvider, logger);
    }
}
