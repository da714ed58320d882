// Stands in for a class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the SDK's init configuration.
package com.applovin.sdk;

public class AppLovinSdkInitializationConfiguration {
}
