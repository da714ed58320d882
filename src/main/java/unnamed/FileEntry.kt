package unnamed

/** A file found on storage: its name (path) and the full path it sits at. */
class FileEntry(@JvmField val path: String, @JvmField val fullPath: String)
