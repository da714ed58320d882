/*
 * Writes a work item's stop reason into the workspec table. invoke receives a SqlDatabase, binds
 * the reason and work id to a prepared UPDATE, executes it and returns gy8.a.
 */
package unnamed;

public final class StopReasonUpdater implements dl3 {
    public final int stopReason;
    public final String workId;

    public StopReasonUpdater(int stopReason, String workId) {
        this.stopReason = stopReason;
        this.workId = workId;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            int stopReason = this.stopReason;
            String workId = this.workId;
            SqlDatabase sqlDatabase = (SqlDatabase) arg;
            // An id that matches no row updates nothing and raises no error.
            SqlStatement statement = sqlDatabase.prepareStatement("UPDATE workspec SET stop_reason=? WHERE id=?");
            try {
                statement.bindLong(1, stopReason);
                statement.bindString(2, workId);
                statement.execute();
                return gy8.a;
            } finally {
                // Closing in finally releases the statement whether binding or execution fails.
                statement.close();
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, escapes unchanged; the generic helper lets a checked
            // exception leave invoke without wrapping or a throws clause.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
