package unnamed;

@Deprecated
public abstract class DestroyableTarget<Z> implements LifecycleTarget<Z> {
    /**
     * Final and empty, so subclasses cannot hook destruction through this method.
     */
    @Override
    public final void onDestroy() {
    }
}
