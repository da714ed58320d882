/*
 * Wraps a File that must not be null; its reported size is always 1, and release leaves the file
 * untouched.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import java.io.File;

/** Simple wrapper for {@link File}. */
public final class FileHolder implements Resource {
  public final File file;

  public FileHolder(File file) {
    Preconditions.checkNotNull(file, "Argument must not be null");
    this.file = file;
  }

  @Override
  public final Class<File> getResourceClass() {
    return (Class<File>) file.getClass();
  }

  @Override
  public final Object get() {
    return file;
  }

  @Override
  public final int getSize() {
    return 1;
  }

  @Override
  public final void recycle() {
    // Do nothing.
  }
}
