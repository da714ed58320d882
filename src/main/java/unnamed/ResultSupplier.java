/*
 * No-argument function whose kind, fixed at construction, chooses between returning Unit and
 * returning a static helper's result.
 */
package unnamed;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;
public final class ResultSupplier implements Function0 {
    public final int kind;

    public ResultSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            // Every kind other than 0 comes here.
            default:
                return yads.ev0.b();
        }
    }
}
