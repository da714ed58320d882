/*
 * Supplies a value on invoke: kind 0 yields Unit.INSTANCE, and any other kind returns the result
 * of yads.ai0.a().
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class ConstantSupplier implements Function0 {
    public final int kind;
    
    public ConstantSupplier(int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return yads.ai0.a();
        }
    }
}
