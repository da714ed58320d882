package unnamed;

import android.content.Context;

public final class ContextServiceProvider implements InstanceFactory {
    public final ValueProvider<Context> contextProvider;

    public ContextServiceProvider(AppModule module, ValueProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        context.getClass();
        return new ContextService(context);
    }
}
