// Stands in for a class of the TradPlus ADX SDK (not on Maven Central), with only the members the first commit's
// TradPlus pieces call: the VAST manager; the network media url of a model (none here).
package com.tp.vast;

public class VastManager {
    public static String getVastNetworkMediaUrl(Object model) { return null; }
}
