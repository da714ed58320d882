// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a store; a close hands the keys to the callback.
package yads;

public class ur5 {
    public static void a(java.util.List items, java.util.ArrayList keys, ur5 owner, kotlin.jvm.functions.Function1 callback) { callback.invoke(keys); }

    /** The last event handed to this store. */
    public nr5 last;

    public static Object a(ur5 owner, nr5 event) { owner.last = event; return kotlin.Unit.INSTANCE; }
}
