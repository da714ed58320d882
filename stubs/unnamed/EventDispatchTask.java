// Stands in for media3-effect's frame-consumption task (not on the class path), as EventQueue submits it: sends one
// queued texture, with its time, on to the queue's shader program.
package unnamed;

import android.util.Pair;

import androidx.media3.common.GlTextureInfo;

public final class EventDispatchTask implements TaskHandler.Task {
    public final EventQueue owner;
    public final Pair pair;

    public EventDispatchTask(EventQueue owner, Pair pair) {
        this.owner = owner;
        this.pair = pair;
    }

    @Override
    public void run() {
        owner.dispatcher.dispatch(owner.sessionSource, (GlTextureInfo) pair.first, (Long) pair.second);
    }
}
