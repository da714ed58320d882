// Stands in for the R8-renamed unit value that the decompiled function objects return
// (RemoveCallbackAction): one shared instance.
package unnamed;

public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
