/*
 * Adapts a Kotlin Function1 to java.util.function.Function: apply calls the wrapped function with
 * its argument and casts the result to ConcurrentHashMap.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class CacheFunction implements Function {
    public final Function1 function;

    public CacheFunction(Function1 function) {
        this.function = function;
    }

    @Override 
    public final Object apply(Object obj) {            
        Function1 service = this.function;
        // A null wrapped function fails here with a NullPointerException before invoke is called.
        service.getClass();
        return (ConcurrentHashMap) service.invoke(obj);
    }
}
