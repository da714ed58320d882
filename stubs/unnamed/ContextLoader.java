// Stands in for an interface of the Google Mobile Ads (next-gen) SDK (not on Maven Central) that
// ContextFutureFunction calls: loads something for a Context as a future.
package unnamed;

import android.content.Context;
import com.google.common.util.concurrent.ListenableFuture;

public interface ContextLoader {
    ListenableFuture load(Context context);
}
