// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only the members the app's merged dispatchers call: a set step that adds an entry
// to the set it is given.
package yads;

import java.util.Set;

public final class zc4 {
    public static Object a(Set set, f6 entry) {
        set.add(entry);
        return kotlin.Unit.INSTANCE;
    }
}
