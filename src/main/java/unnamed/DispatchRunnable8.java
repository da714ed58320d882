/*
 * Defers one of two calls to a Runnable, picking the call by kind and casting target and argument
 * to the types that call needs.
 */
package unnamed;

public final class DispatchRunnable8 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable8(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.argument = arg;
    }

    @Override
    public final void run() {
        // Kind 0 delivers the stored CallbackResult to the t44 callback's onSuccess; any other
        // kind passes target and argument, as adapter and listener, to the adapter class's static
        // a helper.
        switch (kind) {
            case 0 -> {
                ads_mobile_sdk.t44 callback = (ads_mobile_sdk.t44) target;
                CallbackResult response = (CallbackResult) argument;
                callback.onSuccess(response);
            }
            default -> {
                com.mbridge.msdk.config.component.info.provider.subprovider.a adapter =
                        (com.mbridge.msdk.config.component.info.provider.subprovider.a) target;
                com.mbridge.msdk.config.component.info.provider.listener.a listener =
                        (com.mbridge.msdk.config.component.info.provider.listener.a) argument;
                com.mbridge.msdk.config.component.info.provider.subprovider.a.a(adapter, listener);
            }
        }
    }
}
