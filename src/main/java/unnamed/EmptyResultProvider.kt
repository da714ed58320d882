/*
 * Default implementations ignore their time arguments and return a PackedLong holding
 * PackedLong.EMPTY.
 */
package unnamed

public interface EmptyResultProvider {
    suspend fun provideEmpty(time: Long): PackedLong {
        return PackedLong(PackedLong.EMPTY)
    }
    
    suspend fun provideEmptyRange(start: Long, end: Long): PackedLong {
        return PackedLong(PackedLong.EMPTY)
    }
}
