package unnamed;

import kotlin.Unit;
public final class ResultSupplier implements NoArgFunction {
    public final int kind;

    public ResultSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return yads.ev0.b();
        }
    }
}
