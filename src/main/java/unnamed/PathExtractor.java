/*
 * Holds two small functions chosen by variant: 0 maps a File to its path string, and any other
 * value tests its argument for null and returns a Boolean.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.io.File;

public final class PathExtractor implements Function1 {
    public final int variant;

    public PathExtractor(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                File file = (File) obj;
                int i = BigFilesFragment.DEFAULT_STEP;
                return file.getPath();
            default:
                // For example, variant 1 given null yields true, and given any object yields
                // false.
                return obj == null;
        }
    }
}
