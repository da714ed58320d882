/*
 * Provider that assembles an hl9 from four other providers. Each get() call asks every provider
 * again and builds a new hl9, so nothing is cached here.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DependencyFactory implements j33 {
    public final wr6<Executor> executorProvider;
    public final wr6<yw2> storageProvider;
    public final mc7 contextProvider;
    public final wr6<tb8> configProvider;

    public DependencyFactory(wr6 executorProvider, wr6 storageProvider, mc7 contextProvider, wr6 configProvider) {
        this.executorProvider = executorProvider;
        this.storageProvider = storageProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // The context provider is an mc7 rather than a typed wr6, so its result is cast to fm9. A
        // value of another type fails with ClassCastException.
        return new hl9(this.executorProvider.get(), this.storageProvider.get(), (fm9) this.contextProvider.get(), this.configProvider.get());
    }
}
