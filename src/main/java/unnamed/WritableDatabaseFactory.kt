/*
 * Opens each connection by wrapping the helper's writable database, ignoring the path argument.
 */
package unnamed

class WritableDatabaseFactory(private val writableHelper: DatabaseHelper) : DatabaseDriver {
    override fun open(path: String): DatabaseConnection {
        return WritableConnection(writableHelper.getWritableDatabase())
    }
}
