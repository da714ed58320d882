/*
 * Wraps a static lookup as a Function: the input is cast to String and forwarded.
 */
package unnamed;

import java.util.function.Function;

public final class BindDataMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return com.mbridge.msdk.config.dynamic.binddata.wrapper.a.b((String) obj);
    }
}
