/*
 * Returns a value chosen by kind: kind zero reads ServiceOwner.CLASS_INIT and returns Unit, and
 * any other kind returns the result of vu0.b.
 */
package unnamed;

import kotlin.Unit;
public final class UiActionSupplier implements Callback {
    public final int kind;

    public UiActionSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    int classInit = ServiceOwner.CLASS_INIT;
                    return Unit.INSTANCE;
                }
            default:
                return yads.vu0.b();
        }
    }
}
