// Stands in for Kochava's job context (JobContext; first-commit files name it, none defines it):
// the environment whose task executor the install-referrer listener submits to and whose dispatcher
// FetchJob posts its result through, and the services that hold the install's ids.
package unnamed;

public final class JobContext {
    /** The tracker's environment: its task executor. */
    public static final class Environment {
        public final Object executor;
        public final ResultDispatcher dispatcher;

        public Environment(Object executor, ResultDispatcher dispatcher) {
            this.executor = executor;
            this.dispatcher = dispatcher;
        }
    }

    /** The tracker's stores. */
    public interface Services {
        AccountData accountData();

        /** The payload queue the sessions job reads. */
        default PayloadQueue getPayloadQueue() {
            return null;
        }
    }

    public final Environment environment;
    public final Services services;

    /** The tracker's instance, profile, session, network, data points, privacy and hooks, as the
     * first-commit jobs read them (each job under its own name for the same parts). */
    public InstanceState instance;
    public InstanceState controller;
    public Profile profile;
    public Profile storage;
    public Profile dataStore;
    public SessionState session;
    public NetworkClient network;
    public DataPointStore dataPoints;
    public PrivacySettings privacy;
    public InstanceHooks hooks;

    public JobContext(Environment environment, Services services) {
        this.environment = environment;
        this.services = services;
    }
}
