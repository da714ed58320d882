// Stands in for the Unity Ads SDK's storage event (its build is not on Maven Central): the value
// the app's merged dispatchers hand to the ad player.
package com.unity3d.services.core.device;

public class StorageEventInfo {
}
