// Stands in for the GarneNo SDK's JNI bridge, which no first-commit file defines, with only the member
// SignEventsFunction calls. The signing is native code that no file holds, so the member stays external.
package com.garneno.sdk.internal.nativebridge

class GarneNoNativeBridge {
    external fun signEventsRequest(appId: String, timestamp: Long, nonce: String): Any?
}
