/*
 * UnaryFunction switched by kind: kind 0 sets marked on a MutableFlag and returns
 * UnitValue.INSTANCE, kind 1 delegates to yads.bs1.a and every other kind to yads.cu1.a.
 */
package unnamed;

public final class FlagMarkingFunction implements UnaryFunction {
    public final int kind;

    public FlagMarkingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object v) {
        switch (this.kind) {
            case 0: {
                MutableFlag flag = (MutableFlag) v;
                flag.getClass();
                flag.marked = true;
                return UnitValue.INSTANCE;
            }
            case 1: {
                return yads.bs1.a(v);
            }
            default: {
                return yads.cu1.a(v);
            }
        }
    }
}
