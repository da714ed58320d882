/*
 * Supplies a Handler backed by a newly started HandlerThread with the given name; each zza call
 * creates and starts a separate thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.gms.internal.playcore_hsdp.zzg;

public final class HandlerThreadFactory implements zzg {

    public final String threadName;

    public HandlerThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Object zza() {
        HandlerThread handlerThread = new HandlerThread(this.threadName, 10);
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }
}
