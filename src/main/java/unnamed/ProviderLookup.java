package unnamed;

/**
 * Each invoke calls yads.ih4.a() again; nothing is cached.
 */
public final class ProviderLookup implements NoArgFunction {
    @Override
    public final Object invoke() {
        return yads.ih4.a();
    }
}
