/*
 * Static wrapper that forwards a host, port and alternate port to HttpEngine.Builder.addQuicHint.
 */
package unnamed;

import android.net.http.HttpEngine;

public final class QuicHintHelper {
    public static void addQuicHint(HttpEngine.Builder builder, String host, int port, int alternatePort) {
        builder.addQuicHint(host, port, alternatePort);
    }
}
