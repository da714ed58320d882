/*
 * Stands in for the UI toolkit's shared state mutation policy (R8-renamed): a value counts as
 * changed when it is not equal to the old one, the runtime's structural equality policy.
 */
package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

@SuppressWarnings("rawtypes")
public final class MutationPolicy {
    public static final SnapshotMutationPolicy instance = SnapshotStateKt.structuralEqualityPolicy();

    private MutationPolicy() {
    }
}
