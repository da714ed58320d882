// Stands in for kotlinx.coroutines' SharingStarted under its R8 name, as far as the app's merged
// dispatchers read it (SwitchSupplier): its Companion's EAGERLY.
package unnamed;

public final class StartPolicy {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final StartPolicy EAGERLY = new StartPolicy();
    }
}
