/*
 * Wraps a File that must not be null; its reported size is always 1, and release leaves the file
 * untouched.
 */
package unnamed;

import java.io.File;

/** Simple wrapper for {@link File}. */
public final class FileHolder implements ValueHolder {
  public final File file;

  public FileHolder(File file) {
    Checks.requireNonNull(file, "Argument must not be null");
    this.file = file;
  }

  @Override
  public final Class<File> getValueClass() {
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
  public final void release() {
    // Do nothing.
  }
}
