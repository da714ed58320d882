package unnamed;

import kotlin.jvm.functions.Function0;
/**
 * Deferred factory that builds one of three objects on each invoke, chosen by kind.
 */
public final class LazyServiceSupplier implements Function0 {

    public final int kind;

    public LazyServiceSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {

        switch (this.kind) {

            case 0:
                // Kind 0 loads the named class through PluginLoader and returns its result.
                return PluginLoader.loadClass(
                        "io.ktor.client.plugins.SaveBody"
                );

            case 1:
                return new com.moloco.sdk.internal.services.w(
                        com.moloco.sdk.internal.android_context.b.a(
                                null
                        )
                );

            // Every kind other than 0 and 1 ends up here.
            default:
                return yads.ej0.o();

        }
    }
}
