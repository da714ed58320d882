/*
 * Provides a null-or-empty check where both null and "" give true, plus a zero int constant.
 */
package unnamed;

import java.util.logging.Logger;

public final class StringUtils2 {

    public static final int DEFAULT_INT = 0;

    static {
        Logger.getLogger(StringUtils2.class.getName());
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }

}
