/*
 * Predicate that casts its argument to Long and returns f61.c's result for it.
 */
package unnamed;

import yads.f61;

public final class NonNullLongCheck implements yads.er5 {
    @Override
    public final boolean a_7 (Object it) {
        return f61.c((Long) it);
    }
}
