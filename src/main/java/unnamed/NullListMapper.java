/*
 * Casts the input to List, so a non-List argument throws ClassCastException, and returns null for
 * every input.
 */
package unnamed;

import java.util.List;

public final class NullListMapper implements ValueMapper {
    @Override
    public final Object apply(Object list) {
        List downloads = (List) list;
        return null;
    }
}
