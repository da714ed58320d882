/*
 * executeStatement passes sql to db.t0 and calls q0 inside use, so the result closes even on
 * failure.
 */
package unnamed

import android.database.SQLException

object SqliteHelper {
    @JvmStatic
    fun executeStatement(db: e87, sql: String) {
        db.t0(sql).use { st -> st.q0() }
    }

    @JvmStatic
    fun throwSqlError(rc: Int, message: String) {
        throw SQLException("Error code: $rc, message: $message")
    }
}
