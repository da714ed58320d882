/*
 * Passes every Intent it receives directly to R1.e, adding no logic of its own.
 */
package unnamed;

import android.content.Intent;

import io.appmetrica.analytics.impl.R1;
import io.appmetrica.analytics.impl.Y1;

public final class IntentHandler implements Y1 {
    @Override
    public final void a(Intent intent) {
        R1.e(intent);
    }
}
