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
    }

    public final Environment environment;
    public final Services services;

    public JobContext(Environment environment, Services services) {
        this.environment = environment;
        this.services = services;
    }
}
