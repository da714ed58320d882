// Stands in for Kochava's job context (JobContext; first-commit files name it, none defines it):
// only the environment whose task executor the install-referrer listener submits to.
package unnamed;

public final class JobContext {
    /** The tracker's environment: its task executor. */
    public static final class Environment {
        public final Object executor;

        public Environment(Object executor) {
            this.executor = executor;
        }
    }

    public final Environment environment;

    public JobContext(Environment environment) {
        this.environment = environment;
    }
}
