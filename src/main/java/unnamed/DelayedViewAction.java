/*
 * Defers one call to the owner's performAction. Invoke passes the stored index and action with the
 * flag set to true, then returns UnitValue.INSTANCE.
 */
package unnamed;

public final class DelayedViewAction implements Invokable {
    public final ServiceOwner owner;
    public final int index;
    public final Invokable action;

    public DelayedViewAction(final ServiceOwner owner, final int index, final Invokable action) {
        super();
        this.owner = owner;
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        final int tag = ServiceOwner.ownerTag;
        this.owner.performAction(this.index, this.action, true);
        return UnitValue.INSTANCE;
    }
}
