// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a component; h() counts its calls.
package com.applovin.impl;

public class t3 {
    public int calls;
    public void h() { calls++; }
}
