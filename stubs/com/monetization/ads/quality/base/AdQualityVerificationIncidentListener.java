// Stands in for the Yandex Mobile Ads SDK's ad quality incident listener (not on Maven Central); VersionedCallback
// implements it and no file calls a member of it.
package com.monetization.ads.quality.base;

public interface AdQualityVerificationIncidentListener {
}
