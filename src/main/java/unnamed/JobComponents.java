/*
 * Groups a scheduler, a parameters object and a factory into one holder whose final fields the
 * constructor sets once.
 */
package unnamed;

public final class JobComponents<JobHostParametersType> {
    public final lf8 scheduler;
    public final ih4 parameters;
    public final dh4 factory;

    public JobComponents(lf8 scheduler, ih4 parameters, dh4 factory) {
        this.scheduler = scheduler;
        this.parameters = parameters;
        this.factory = factory;
    }
}
