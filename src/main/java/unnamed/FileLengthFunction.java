/*
 * Maps a File to its size in bytes as a boxed long; File.length gives 0 for a missing file.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

import java.io.File;

public final class FileLengthFunction implements Function1 {
    @Override
    public final Object invoke(Object value){
        File file = (File) value;
        long length = file.length();
        return length;
    }
}
