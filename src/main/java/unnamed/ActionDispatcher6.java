/*
 * One-argument function whose kind, fixed at construction, picks one of four actions on the stored
 * target and the incoming argument.
 */
package unnamed;

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;

import gatewayprotocol.v1.DiagnosticEventRequestOuterClass;

import yads.t12;
import yads.u12;

public final class ActionDispatcher6 implements OneArgFunction {
    public final int kind;
    public final Object target;

    public ActionDispatcher6(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return AndroidDiagnosticEventRepository.d((AndroidDiagnosticEventRepository) obj2, (DiagnosticEventRequestOuterClass.DiagnosticEvent) obj);
            // Completes the holder's channel with null, ignores the argument and returns
            // UnitValue.INSTANCE.
            case 1:
                ((ChannelStateHolder) obj2).channel.complete(null);
                return UnitValue.INSTANCE;
            case 2:
                return t12.a((t12) obj2, (u12) obj);
            // Every kind other than 0, 1 and 2 falls through to this branch.
            default:
                return yads.xk5.a((yads.xk5) obj2, (yads.e54) obj);
        }
    }
}
