/*
 * One-argument function whose kind, fixed at construction, picks which conversion is applied.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

public final class ConverterFunction implements Function1 {
    public final int kind;

    public ConverterFunction (int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke (Object obj) {
        switch (this.kind) {
            case 0:
                return yads.s81.a(obj);
            // Any kind other than 0 casts the argument to String, so a non-String input throws
            // ClassCastException.
            default:
                return yads.wn1.a((String) obj);
        }
    }
}
