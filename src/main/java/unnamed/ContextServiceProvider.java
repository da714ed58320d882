/*
 * Dagger factory that wraps the injected Context in a new ContextService on every get; the module
 * argument is not stored.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextServiceProvider implements Factory {
    public final Provider<Context> contextProvider;

    public ContextServiceProvider(AppModule module, Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        // getClass throws NullPointerException here if the provider supplies a null context.
        context.getClass();
        return new ContextService(context);
    }
}
