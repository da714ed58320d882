/*
 * Discovers initializer classes listed in a metadata bundle and runs each once, dependencies
 * first. One shared instance holds the application context, the discovered classes and a map from
 * class to created result; initializeComponent memoizes through that map and tracks in-progress
 * classes to detect cycles.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.R;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class StartupInitializer {
    public static volatile StartupInitializer sInstance;
    public static final Object sLock = new Object();
    public final Context mContext;
    public final HashSet mDiscovered;
    public final HashMap mInitialized;

    public StartupInitializer(Context context) {
        this.mContext = context.getApplicationContext();
        this.mDiscovered = new HashSet();
        this.mInitialized = new HashMap();
    }

    /**
     * Double-checked locking on the volatile field creates one instance; context arguments of
     * later calls are ignored.
     */
    public static StartupInitializer getInstance(Context context) {
        if (sInstance == null) {
            Object obj = sLock;
            synchronized (obj) {
                if (sInstance == null) {
                    sInstance = new StartupInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public final void discoverInitializers(Bundle bundle) {
        String string = this.mContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet initializing = new HashSet();
                for (String str : bundle.keySet()) {
                    // Only keys whose string value equals the androidx_startup resource are taken
                    // as class names; a null bundle does nothing.
                    if (string.equals(bundle.getString(str, null))) {
                        Class<?> component = Class.forName(str);
                        // Non-Initializer classes are skipped; an unloadable name becomes a
                        // StartupException.
                        if (Initializer.class.isAssignableFrom(component)) {
                            this.mDiscovered.add(component);
                        }
                    }
                }
                Iterator it = this.mDiscovered.iterator();
                while (it.hasNext()) {
                    initializeComponent((Class) it.next(), initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object initializeComponent(Class cls, HashSet hashSet) {
        HashMap map = this.mInitialized;
        boolean tracing = TraceUtils.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(TraceUtils.sectionName(cls.getSimpleName()));
            }
            // With A depending on B and B on A, initializing A marks A, B marks B, and B finds A
            // still in the set, raising IllegalStateException, which the enclosing calls wrap as
            // StartupException.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            if (map.containsKey(cls)) {
                return map.get(cls);
            }
            hashSet.add(cls);
            try {
                // Each initializer needs a no-argument constructor; any failure from here on,
                // including a nested cycle error, is rethrown as StartupException.
                Initializer initializer = (Initializer) cls.getDeclaredConstructor(null).newInstance(null);
                List dependencies = initializer.dependencies();
                if (!dependencies.isEmpty()) {
                    Iterator it = dependencies.iterator();
                    while (it.hasNext()) {
                        Class dependency = (Class) it.next();
                        if (!map.containsKey(dependency)) {
                            initializeComponent(dependency, hashSet);
                        }
                    }
                }
                Object created = initializer.create(this.mContext);
                // The class leaves the in-progress set only after create succeeds; caching the
                // result makes later requests return it without recreating.
                hashSet.remove(cls);
                map.put(cls, created);
                return created;
            } catch (Throwable th) {
                throw new StartupException(th);
            }
        } finally {
            Trace.endSection();
        }
    }
}
