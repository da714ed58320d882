/*
 * One-argument function whose behaviour is chosen by kind. It maps a File to its path or an Item
 * to its label, shows a Wi-Fi security view, or hands any other value to yads.ys0.a.
 */
package unnamed;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchFunction implements Function1 {
    public final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                File it = (File) value;
                int stable = DuplicateVideosFragment.stable;
                return it.getPath();
            case 1:
                Item it2 = (Item) value;
                return it2.label;
            case 2:
                WifiSecurityBinding it3 = (WifiSecurityBinding) value;
                int stable2 = WifiSecurityFragment.stable;
                // The value 0 is View.VISIBLE; this case returns Unit rather than a mapped value.
                it3.view.setVisibility(0);
                return Unit.INSTANCE;
            default:
                return yads.ys0.a(value);
        }
    }
}
