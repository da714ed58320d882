/*
 * Adds to hoa a process method taking an ads_mobile_sdk.z34 value and a Kotlin Continuation.
 */
package unnamed;
import kotlin.coroutines.Continuation;

public interface Processor2 extends hoa {
    Object process(ads_mobile_sdk.z34 value, Continuation continuation);
}
