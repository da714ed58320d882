// Stands in for a class of Meta's Audience Network SDK (not in the offline Maven cache), with only the
// members the first commit's adapter pieces use: the ad experience types.
package com.facebook.ads;

public enum AdExperienceType {
    AD_EXPERIENCE_TYPE_REWARDED,
    AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL,
    AD_EXPERIENCE_TYPE_INTERSTITIAL
}
