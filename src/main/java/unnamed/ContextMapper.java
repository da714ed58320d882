/*
 * Maps an argument by kind. Kind 0 ignores the Context it receives and returns a new StateHolder
 * built with true over an empty ItemListState. Any other kind passes the argument to nc1.b.
 */
package unnamed;

import android.content.Context;

public final class ContextMapper implements OneArgFunction {
    public final int kind;

    public ContextMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Context it = (Context) obj;
                ItemListState state = new ItemListState(EmptyItems.INSTANCE);
                return new StateHolder(state, true);
            default:
                return yads.nc1.b(obj);
        }
    }
}
