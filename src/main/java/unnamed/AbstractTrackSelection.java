/*
 * Abstract base that passes null to its BaseNode constructor.
 */
package unnamed;

public abstract class AbstractTrackSelection extends BaseNode implements Lifecycled {
    /**
     * Zero constant exposed to subclasses and callers.
     */
    public static final int NONE = 0;

    protected AbstractTrackSelection() {
        super(null);
    }
}
