/*
 * Turns a Throwable into an empty byte array after reporting the error once through the logger's
 * hw1 sink. The sink receives a null first argument, the fixed code 20308 and -1L.
 */
package unnamed;

import com.google.common.base.Function;
import ads_mobile_sdk.hw1;
import ads_mobile_sdk.oy3;

public final class ErrorLoggingFunction implements Function {
    public final oy3 logger;

    public ErrorLoggingFunction(oy3 logger) {
        this.logger = logger;
    }

    @Override
    public final Object apply(Object obj) {
        Throwable error = (Throwable) obj;
        ads_mobile_sdk.ir0 eventId = ads_mobile_sdk.ir0.EVENT_ID_UNSPECIFIED;
        oy3 source = this.logger;
        ((hw1) source.a).a(null, error, 20308, -1L);
        return new byte[0];
    }
}
