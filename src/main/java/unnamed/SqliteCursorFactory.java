/*
 * Cursor factory callback that casts its four untyped arguments to database, driver, edit table
 * and query. It registers a qk3 built from the query with the tracker, then returns a standard
 * SQLiteCursor over that query.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.Objects;

public final class SqliteCursorFactory implements ul3 {
    public final ma8 tracker;

    public SqliteCursorFactory(ma8 tracker) {
        this.tracker = tracker;
    }

    @Override
    public final Object q(Object rawDatabase, Object rawDriver, Object rawTable, Object rawQuery) {
        // The database argument is cast but otherwise unused. A wrong type for any argument throws
        // ClassCastException.
        SQLiteDatabase database = (SQLiteDatabase) rawDatabase;
        SQLiteCursorDriver driver = (SQLiteCursorDriver) rawDriver;
        String editTable = (String) rawTable;
        SQLiteQuery query = (SQLiteQuery) rawQuery;
        // requireNonNull throws for a null query before the tracker is called.
        qk3 program = new qk3(Objects.requireNonNull(query));
        this.tracker.i(program);
        return new SQLiteCursor(driver, editTable, query);
    }
}
