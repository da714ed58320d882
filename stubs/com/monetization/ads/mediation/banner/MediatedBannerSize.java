// Stands in for the Yandex Mobile Ads mediation API (not on Maven Central), with only what the first
// commit's SDK pieces use: a banner size.
package com.monetization.ads.mediation.banner;

public class MediatedBannerSize {
}
