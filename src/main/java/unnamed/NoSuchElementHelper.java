/*
 * Holds two small helpers, one that joins three strings and one that throws
 * NoSuchElementException, plus a predicate that unboxes a Long and delegates the test.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class NoSuchElementHelper implements yads.er5
{
    public static String concat3(String a, String b, String c)
    {
        // For example, concat3("a", "b", "c") gives "abc".
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static void throwNoSuchElement()
    {
        throw new NoSuchElementException();
    }

    @Override
    public boolean a_7(Object l)
    {
        return yads.ar1.e(((Long)l).longValue());
    }
}
