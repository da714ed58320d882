// Stands in for the AppLovin SDK's entry class (its impl classes are obfuscated stand-ins here too), with only what
// the first commit's SDK pieces use: the init listener type.
package com.applovin.sdk;

public class AppLovinSdk {
    public interface SdkInitializationListener {
    }
}
