package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class CacheFunction implements Function {
    public final dl3 function;

    public CacheFunction(dl3 function) {
        this.function = function;
    }

    @Override 
    public final Object apply(Object obj) {            
        dl3 service = this.function;
        service.getClass();
        // The result is cast to ConcurrentHashMap; any other non-null type throws
        // ClassCastException.
        return (ConcurrentHashMap) service.invoke(obj);
    }
}
