/*
 * Maps a file to a CanonicalPath built from its canonical absolute path.
 */
package unnamed

import java.io.File

object CanonicalPathMapper : (File) -> CanonicalPath {
  override fun invoke(file: File): CanonicalPath {
    return CanonicalPath(file.canonicalFile.absolutePath)
  }
}
