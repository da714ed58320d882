// Stands in for an obfuscated internal class of the Mintegral SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a config manager that counts its refreshes.
package com.mbridge.msdk.config.manager;

public class a {
    public int refreshes;
    public static void g(a manager) { manager.refreshes++; }
}
