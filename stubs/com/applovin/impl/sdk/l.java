// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an SDK instance that keeps its init configuration and init listener.
package com.applovin.impl.sdk;

public class l {
    public com.applovin.sdk.AppLovinSdkInitializationConfiguration configuration;
    public static void n(l sdk, com.applovin.sdk.AppLovinSdkInitializationConfiguration configuration) { sdk.configuration = configuration; }

    public com.applovin.sdk.AppLovinSdk.SdkInitializationListener initListener;
    public static void a(l sdk, com.applovin.sdk.AppLovinSdk.SdkInitializationListener listener) { sdk.initListener = listener; }
}
