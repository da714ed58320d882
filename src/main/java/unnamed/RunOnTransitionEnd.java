package unnamed;

/**
 * The action runs once for each onTransitionEnd call; the other callbacks do nothing.
 */
public final class RunOnTransitionEnd implements eo8.h {
    public final Runnable action;

    public RunOnTransitionEnd(Runnable runnable) {
        this.action = runnable;
    }

    @Override // eo8.h
    public final void onTransitionCancel(eo8 transition) {
    }

    @Override // eo8.h
    public final void onTransitionEnd(eo8 transition) {
        this.action.run();
    }

    @Override // eo8.h
    public final void onTransitionPause(eo8 transition) {
    }

    @Override // eo8.h
    public final void onTransitionResume(eo8 transition) {
    }

    @Override // eo8.h
    public final void onTransitionStart(eo8 transition) {
    }
}
