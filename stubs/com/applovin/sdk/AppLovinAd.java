// Stands in for a class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an ad.
package com.applovin.sdk;

public interface AppLovinAd {
}
