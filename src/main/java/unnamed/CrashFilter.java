/*
 * Implements two one-method predicates by delegation: a Long test passed to yads.gn1.a and a
 * Throwable test passed to the analytics library's v2.a.
 */
package unnamed;

public final class CrashFilter implements yads.er5, io.appmetrica.analytics.impl.u6 {
    @Override // yads.er5
    public boolean a_7(Object obj) {
        return yads.gn1.a(((Long) obj).longValue());
    }

    @Override // io.appmetrica.analytics.impl.u6
    public boolean a(Throwable th) {
        return io.appmetrica.analytics.impl.v2.a(th);
    }
}
