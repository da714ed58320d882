/*
 * A thin subclass that only passes a map to the superclass constructor and adds no behaviour.
 */
package unnamed;

import ads_mobile_sdk.oq;

import java.util.Map;

public final class ParamsMap extends oq {
    public ParamsMap(final Map m) {
        super(m);
    }
}
