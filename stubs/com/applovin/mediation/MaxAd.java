// Stands in for a class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's merged dispatchers use: a MAX ad (no members used).
package com.applovin.mediation;

public interface MaxAd {
}
