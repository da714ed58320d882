// Stands in for the Kwai ad SDK's init callback (not on Maven Central), with only the members the first commit's
// SDK pieces override: told whether the SDK started.
package com.kwai.network.sdk.api;

public interface KwaiInitCallback {
    void onFail(int code, String message);

    void onSuccess();
}
