/*
 * Getter that returns whatever mp.a yields for the given object.
 */
package unnamed;

public final class ReflectiveGetter implements com.kwai.network.a.bj.c {
    @Override
    public final Object get(Object obj) {
        return com.kwai.network.a.mp.a(obj);
    }
}
