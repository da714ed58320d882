// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: the device info of an ad request, with its geo info.
package com.kwai.network.framework.adRequest.info;

public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public GeoInfo geoInfo;

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }
}
