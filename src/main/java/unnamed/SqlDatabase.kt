/*
 * A closeable handle that turns SQL text into SqlStatement objects.
 */
package unnamed

interface SqlDatabase : AutoCloseable {
    fun prepareStatement(sql: String): SqlStatement
}
