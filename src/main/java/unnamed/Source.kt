/*
 * A readable byte source: read fills a Buffer sink, and the source must be closed.
 */
package unnamed


import okio.Buffer
public interface Source : AutoCloseable {
    public fun read(sink: Buffer, byteCount: Long): Long
}
