/*
 * Picks its behaviour by kind: 0 turns a Byte into two lowercase hex digits, 1 builds a navigation
 * command to a default paywall destination whatever context it gets, and any other kind goes to
 * yads.ValueMapper.map.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction implements Function1 {
    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A Byte of -1 formats as "ff" and 10 as "0a".
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Byte) obj).byteValue())}, 1));
            case 1:
                Context context = (Context) obj;
                List<GeneralSettingsFragment.DebugPaywallItem> list = GeneralSettingsFragment.debugPaywallItems;
                PaywallDestination holder = new PaywallDestination(AdExtras.DEFAULT);
                return new NavigationCommand(holder, true);
            default:
                return yads.ValueMapper.map(obj);
        }
    }
}
