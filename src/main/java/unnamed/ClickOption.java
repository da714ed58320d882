/*
 * Serializable holder for an int, and toString gives its decimal text.
 */
package unnamed;

import java.io.Serializable;

public final class ClickOption implements Serializable {

    public int value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
