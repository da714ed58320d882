package unnamed;

/**
 * Sets a flag on the given media source when run.
 */
public final class FlagSetterRunnable implements Runnable {

    public final androidx.media3.exoplayer.source.l target;

    public FlagSetterRunnable(androidx.media3.exoplayer.source.l target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.I = true;
    }
}
