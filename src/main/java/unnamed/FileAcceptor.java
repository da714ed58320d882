/*
 * Single-method contract that takes data, a target file and Glide Options and returns a boolean.
 */
package unnamed;
import com.bumptech.glide.load.Options;

import java.io.File;

public interface FileAcceptor<T> {
    boolean accept(T data, File file, Options options);
}
