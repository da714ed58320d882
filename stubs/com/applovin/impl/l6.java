// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: keeps the last error it is told of.
package com.applovin.impl;

public class l6 {
    public com.applovin.impl.mediation.MaxErrorImpl lastError;
    public static void f(l6 owner, com.applovin.impl.mediation.MaxErrorImpl error) { owner.lastError = error; }
}
