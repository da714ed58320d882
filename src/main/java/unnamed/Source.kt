package unnamed

public interface Source : AutoCloseable {
    public fun read(sink: Buffer, byteCount: Long): Long
}
