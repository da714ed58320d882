/*
 * Hands the given Map to the oq superclass constructor, adding nothing.
 */
package unnamed;

import ads_mobile_sdk.oq;

import java.util.Map;

public final class AdsMapParams extends oq {
    public AdsMapParams(Map map) {
        super(map);
    }
}
