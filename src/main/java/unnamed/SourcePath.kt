/*
 * Identifies a source either by a document uri or by a raw path string. key() is just path(), so
 * two sources with the same path string share a key. This holds even when they are of different
 * subclasses or compare unequal.
 */
package unnamed

import android.net.Uri
import androidx.documentfile.provider.DocumentFile

sealed class SourcePath {
    abstract fun path(): String
    abstract fun typeName(): String
    /** What tells two sources apart: the same path is the same item. */
    fun key(): String = path()

    /**
     * file is a transient field and may be null; only uri feeds path().
     */
    class DocumentFilePath(@Transient val file: DocumentFile?, val uri: Uri) : SourcePath() {
        override fun typeName(): String = simpleName
        override fun path(): String = uri.toString()
        // typeName returns this class's simple name, with a fixed string as fallback.
        private val simpleName: String = DocumentFilePath::class.simpleName ?: "DocumentFilePath"
        /**
         * Takes the uri from file.uri, so both fields describe the same document.
         */
        constructor(file: DocumentFile) : this(file, file.uri)
        // Equality needs both file and uri to match, so the same uri with a different file object
        // is unequal but has the same key.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DocumentFilePath) return false

            if (file != other.file) return false
            if (uri != other.uri) return false

            return true
        }

        override fun hashCode(): Int {
            // A null file contributes 0 to the hash.
            var result = file?.hashCode() ?: 0
            result = 31 * result + uri.hashCode()
            return result
        }

        override fun toString(): String {
            return "DocumentFilePath(file=$file, uri=$uri)"
        }
    }

    /**
     * Local always yields a StringPath.
     */
    companion object {
        /** A file on the device by its path. */
        @JvmStatic
        fun Local(raw: String): SourcePath = StringPath(raw)
    }

    class StringPath(val path: String) : SourcePath() {
        private val simpleName: String = StringPath::class.simpleName ?: "StringPath"
        override fun path(): String = path

        override fun typeName(): String = simpleName
        /**
         * Equality and hash come from path alone.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StringPath) return false

            if (path != other.path) return false

            return true
        }

        override fun hashCode(): Int {
            return path.hashCode()
        }

        override fun toString(): String {
            return "StringPath(path=$path)"
        }
    }
}
