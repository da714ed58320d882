/*
 * Passes all twelve constructor arguments, in the same order, to the ms superclass constructor and
 * adds no behavior of its own.
 */
package unnamed;

import java.util.Optional;

public final class RequestConfig extends ads_mobile_sdk.ms {

    public RequestConfig(String value, ads_mobile_sdk.l2 component, ads_mobile_sdk.uz provider,
            ads_mobile_sdk.fy3 factory, Optional optional, ads_mobile_sdk.y3 handler, ads_mobile_sdk.cn0 cache,
            ryb reporter, ads_mobile_sdk.qp2 tracker, ads_mobile_sdk.nc3 dispatcher, ads_mobile_sdk.tq2 listener,
            md0 logger) {
        super(value, component, provider, factory, optional, handler, cache, reporter, tracker, dispatcher,
                listener, logger);
    }
}
