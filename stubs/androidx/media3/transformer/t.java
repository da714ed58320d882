// Stands in for an R8-renamed class of the app's shrunk media3 transformer (not on the class path): the
// sequence asset loader whose fields and steps TransformerTask's loop-to-next-item case reads.
package androidx.media3.transformer;

import android.os.Looper;
import java.util.List;
import unnamed.EditedItem;

public class t {
    /** The current item's loader. */
    public interface Loader {
        void start();

        void release();
    }

    /** Makes the loader of an item. */
    public interface LoaderFactory {
        Loader a(EditedItem item, Looper looper, t listener);
    }

    public List a;
    public LoaderFactory b;
    public boolean i;
    public int j;
    public Loader k;
    public int o;
    public boolean q;
    public long r;

    public void h() {
    }

    public void d(ExportException exception) {
    }

    /** The task that moves to the next item. */
    public static class a {
        public t this$0;
        public long b;
    }
}
