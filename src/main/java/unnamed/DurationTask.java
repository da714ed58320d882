/*
 * Abstract BaseTask with a public elapsedTime counter and an execute hook for subclasses.
 */
package unnamed;

public abstract  class DurationTask extends BaseTask {
    public long elapsedTime;


    public abstract void execute();

}
