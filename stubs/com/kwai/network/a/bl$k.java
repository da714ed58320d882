// Stands in for an obfuscated internal class of the Kwai ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: keeps the last event it is given.
package com.kwai.network.a;

public class bl$k {
    public static v9 last;
    public static void a(Object owner, v9 event) { last = event; }
    public static void b(hc owner, v9 event) { last = event; }
}
