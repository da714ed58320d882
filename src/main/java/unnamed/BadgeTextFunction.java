/*
 * Returns a Function1 whose behavior depends on an int mode set at construction. Mode 0 accepts a
 * trimmed badge string only if it is exactly three digits. Mode 1 labels a semantics receiver. Any
 * other mode delegates to yads.po1.c.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.regex.Pattern;

public final class BadgeTextFunction implements Function1 {
    public final int mode;
    
    /**
     * The host argument is not stored, and this constructor always selects mode 0.
     */
    public BadgeTextFunction(AdBadgeHost host) {
        this.mode = 0;
    }
    
    public BadgeTextFunction(int mode) {
        this.mode = mode;
    }
    
    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0: {
                String text = (String) value;
                String trimmed = TextUtils2.trim(text).toString();
                Pattern pattern = Pattern.compile("[0-9]{3}");
                // Example: " 123 " trims to "123", which is returned; "12a" or "1234" give null.
                return !pattern.matcher(trimmed).matches() ? null : trimmed;
            }
            case 1: {
                SemanticsReceiver receiver = (SemanticsReceiver) value;
                Semantics.setContentDescription(receiver, "Ad Badge");
                Semantics.setTestTag(receiver, "Ad Badge");
                return Unit.INSTANCE;
            }
            default:
                return yads.po1.c(value);
        }
    }
}
