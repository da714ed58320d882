// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only the members the first commit's SDK pieces call: runs a callback with an argument.
package yads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class wx2 {
    public static Object a(Function0 callback, qi4 arg) {
        callback.invoke();
        return Unit.INSTANCE;
    }

    public static Object c(wx2 owner) {
        return owner;
    }
}
