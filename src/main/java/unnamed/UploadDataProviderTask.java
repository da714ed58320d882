/*
 * Runs call.zza() and catches any Throwable it raises, Errors included, then passes it to stream.b
 * wrapped in a zzx with an UploadDataProvider message.
 */
package unnamed;

import org.chromium.net.impl.zzx;

public final class UploadDataProviderTask implements Runnable {
    public final y9c stream;
    public final z9c call;

    public UploadDataProviderTask(y9c stream, z9c call) {
        this.stream = stream;
        this.call = call;
    }

    @Override
    public final void run() {
        try {
            this.call.zza();
        } catch (Throwable th) {
            this.stream.b(new zzx("Exception received from UploadDataProvider", th));
        }
    }
}
