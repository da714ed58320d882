/*
 * Subclass of oq whose only job is to pass the given map to its constructor.
 */
package unnamed;

import ads_mobile_sdk.oq;

import java.util.Map;

public final class MapBackedAdSpec extends oq {

  public MapBackedAdSpec(Map map) {
    super(map);
  }
}
