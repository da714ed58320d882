/*
 * Predicate that is true only when every predicate in its list accepts the input, checked in list
 * order and stopping at the first rejection; an empty list accepts everything.
 */
package unnamed;
import com.google.common.base.Predicate;

import java.io.Serializable;
import java.util.List;

public final class AndPredicate<T> implements Predicate<T>, Serializable {
    public final List<? extends Predicate<? super T>> predicates;

    public AndPredicate(List predicates) {
        this.predicates = predicates;
    }

    public boolean apply(T t) {
        for(int i = 0; i < predicates.size(); i++) {
            if(!predicates.get(i).apply(t)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Equality rests only on list equality, so the same predicates in another order make an
     * unequal instance; hashCode follows the same list.
     */
    public boolean equals(Object obj) {
        if(obj instanceof AndPredicate) {
            AndPredicate<?> that = (AndPredicate) obj;
            return this.predicates.equals(that.predicates);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return predicates.hashCode() + 306654252;
    }

    /**
     * For predicates whose toString values are p and q, this gives Predicates.and(p,q).
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("Predicates.and(");
        boolean first = true;
        for(Object elt : predicates) {
            if(!first) {
                builder.append(',');
            }
            builder.append(elt);
            first = false;
        }
        return builder.append(')').toString();
    }
}
