// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an ad result.
package com.applovin.impl;

public class m5 {
}
