/*
 * Holds a Listener as its delegate, reachable through the public field.
 */
package unnamed;

public final class DelegatingCallback implements Listener {
    public final Listener delegate;

    public DelegatingCallback(
            Listener listener,
            DelegateParams params,
            byte[] bArr) {
        this.delegate = listener;
    }
}
