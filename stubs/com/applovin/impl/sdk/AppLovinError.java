// Stands in for a class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an error.
package com.applovin.impl.sdk;

public class AppLovinError {
}
