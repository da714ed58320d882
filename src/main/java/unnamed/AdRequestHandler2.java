/*
 * Declares a typed request handler whose implementers supply getType and execute; the defaults
 * never skip, return no label, ignore checkNotEmpty and resolve to itself.
 */
package unnamed;

import java.util.Map;
import kotlin.coroutines.Continuation;

public interface AdRequestHandler2 {

    int getType();

    default boolean shouldSkip() {
        return false;
    }

    default void checkNotEmpty(String str) {
    }

    default String getLabel() {
        return null;
    }


    default AdRequestHandler2 resolve() {
        return this;
    }

    Object execute(ads_mobile_sdk.s41 request, Map map, Continuation continuation);
}
