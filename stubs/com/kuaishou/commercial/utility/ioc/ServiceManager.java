// Stands in for the Kwai ads SDK's service locator (not on Maven Central), with only the members the first
// commit's Kwai pieces call: services registered by class, and the app context.
package com.kuaishou.commercial.utility.ioc;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public final class ServiceManager {
    public static final Map<Class<?>, Object> services = new HashMap<>();
    public static Context context;

    public static <T> T get(Class<T> type) { return type.cast(services.get(type)); }
    public static Context getContext() { return context; }
}
