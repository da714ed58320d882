/*
 * Function that maps its argument by type: type 0 passes a String to ga1.a, and every other type
 * passes an hm4 to lm0.a.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

import yads.lm0;

public final class ResultMapper2 implements Function1 {
    public final int type;

    public ResultMapper2(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object data) {
        switch (type) {
            case 0:
                return yads.ga1.a((String) data);
            default:
                return lm0.a((yads.hm4) data);
        }
    }
}
