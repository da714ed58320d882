// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a task that counts its runs.
package com.applovin.impl;

public class q4 {
    public int runs;
    public static void q(q4 task) { task.runs++; }
}
