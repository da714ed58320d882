// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: the geo info of an ad request.
package com.kwai.network.framework.adRequest.info;

public class GeoInfo {
    public String countryCode;
}
