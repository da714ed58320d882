/*
 * A predicate chosen by kind: kind 0 tests a Double and any other kind tests a Long, while the
 * list check delegates regardless of kind.
 */
package unnamed;

import java.util.List;

public final class NumberPredicate implements yads.er5, yads.nb3
{
    public final int kind;

    public NumberPredicate(int kind)
    {
        this.kind = kind;
    }

    @Override
    public boolean a_7(Object l)
    {
        switch (kind)
        {
            // If the argument's boxed type does not match the kind, the cast throws
            // ClassCastException.
            case 0: return yads.ai1.b((Double)l);

            default: return yads.tw1.a((Long)l);
        }
    }

    @Override
    public boolean a(List list)
    {
        return yads.po1.a(list);
    }
}
