/*
 * Caps how many of its 100 mc slots stay available: setTargetSize stores the target and calls trim
 * only when the target shrinks, and trim nulls the slots past the allowed count. Both methods lock
 * the instance.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayPool {
    public int targetSize;
    public int allocatedCount;
    public final boolean enabled;
    public final int allocationSize;
    public int availableCount;
    public mc[] allocations;

    public ByteArrayPool() {
        this.enabled = true;
        this.allocationSize = 65536;
        this.availableCount = 0;
        this.allocations = new mc[100];
    }

    public final synchronized void setTargetSize(int i) {
        boolean z = i < this.targetSize;
        this.targetSize = i;
        if (z) {
            trim();
        }
    }

    public final synchronized void trim() {
        // The allowed count is m19.g(targetSize, allocationSize) minus allocatedCount, floored at
        // 0. Nothing changes if availableCount is already within that count.
        int max = Math.max(0, m19.g(this.targetSize, this.allocationSize) - this.allocatedCount);
        int i = this.availableCount;
        if (max >= i) {
            return;
        }
        Arrays.fill(this.allocations, max, i, (Object) null);
        this.availableCount = max;
    }
}
