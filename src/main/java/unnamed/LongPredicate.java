/*
 * Casts each tested value to Long and returns f61.a's answer for it.
 */
package unnamed;

import yads.f61;

public final class LongPredicate implements yads.er5 {
    @Override
    public final boolean a_7(Object t) {
        return f61.a((Long) t);
    }
}
