// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: keeps the last error it is told of.
package com.applovin.impl;

public class s1 {
    public Throwable lastError;
    public static void e(s1 owner, String tag, String message, Throwable error) { owner.lastError = error; }
}
