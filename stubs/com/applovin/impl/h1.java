// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central): the
// custom-tabs request that g1.b takes, with no member called.
package com.applovin.impl;

public class h1 {
}
