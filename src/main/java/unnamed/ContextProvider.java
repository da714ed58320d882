/*
 * Provider whose result depends on which constructor was used. The AppModule one returns the
 * Application's base context, and the SettingsSourceProvider one wraps the source's value in a new
 * SettingsRepository. The ApplicationProvider-only one builds an AppContextHolder. Each get asks
 * the stored provider again, so this class caches nothing.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.Objects;

public final class ContextProvider implements InstanceProvider, Provider3 {
    public final int kind;
    public final InstanceProvider source;
    public ApplicationProvider appProvider;

    public ContextProvider(SettingsSourceProvider source) {
        this.kind = 1;
        this.source = source;
    }

    public ContextProvider(AppModule module, ApplicationProvider source) {
        this.kind = 0;
        this.source = source;
    }

    /** Kind 2 gives an AppContextHolder of the provider's context. */
    public ContextProvider(ApplicationProvider appProvider) {
        this.kind = 2;
        this.source = appProvider;
        this.appProvider = appProvider;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        InstanceProvider provider = this.source;
        switch (i) {
            case 0:
                Application application = (Application) ((ApplicationProvider) provider).get();
                // Both null checks make get fail at once with NullPointerException rather than
                // return null.
                Objects.requireNonNull(application);
                Context baseContext = application.getBaseContext();
                Objects.requireNonNull(baseContext);
                return baseContext;
            case 2:
                // Only the kind 2 constructor sets appProvider, so the other kinds must not reach
                // this line.
                Context context = (Context) this.appProvider.get();
                return new AppContextHolder(context);
            default:
                return new SettingsRepository((SettingsSource) ((SettingsSourceProvider) provider).get());
        }
    }
}
