/*
 * A subclass of oq that only forwards the given map to its constructor.
 */
package unnamed;

import ads_mobile_sdk.oq;

import java.util.Map;

public final class StringMapHolder extends oq {
    public StringMapHolder(Map map) {
        super(map);
    }
}
