// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only the members the app's merged dispatchers call: a loader whose steps
// count how often they ran.
package yads;

public class m83 {
    public int steps;

    public static Object x1(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object b(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object u(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object E2(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object o0(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object v2(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object i1(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object j1(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object T0(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object h2(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object j2(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object b2(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object o(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object d2(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object x2(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object D2(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object P0(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object N0(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object r1(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object a2(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object s1(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object Q(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object W1(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object l(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object C(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object U1(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object b1(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object t0(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object G1(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object y(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object m2(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object X(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object H1(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object c1(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object f2(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object n(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object K(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object Y1(m83 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
}
