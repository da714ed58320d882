package unnamed;

import android.content.Context;

public final class ContextProvider implements Provider3 {
    public final ApplicationProvider appProvider;

    public ContextProvider(ApplicationProvider appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.appProvider.get();
        return new AppContextHolder(context);
    }
}
