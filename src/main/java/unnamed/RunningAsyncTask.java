/*
 * Starter that sends a RunningAsync state, with a new AccessControlService value, only while the
 * channel is active. When the channel is inactive it does nothing.
 */
package unnamed;

public final class RunningAsyncTask implements AsyncStarter {
    public final StateChannel channel;

    public RunningAsyncTask (StateChannel channel) {
        this.channel = channel;
    }

    @Override
    public final void start () {
        StateChannel channel = this.channel;
        if (!channel.isActive()) {
            return;
        }
        channel.send(new AccessControlService<>(7, -1L, null), ReferrerRunState.RunningAsync);
    }
}
