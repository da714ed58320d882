/*
 * Counts workspec rows with non-empty content_uri_triggers whose state is not 2, 3 or 5. The count
 * is returned as an int, or 0 if the statement yields no row.
 */
package unnamed;

public final class CountActiveWorkQuery implements OneArgFunction {
    @Override
    public final Object invoke(Object obj) {
        try {
            SqlDatabase connection = (SqlDatabase) obj;
            SqlStatement statement = connection.prepareStatement("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");
            int count;
            try {
                count = statement.step() ? (int) statement.getLong(0) : 0;
            } finally {
                statement.close();
            }
            return count;
        } catch (Throwable thrown) {
            // Rethrows any failure unwrapped, whether checked or not.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
