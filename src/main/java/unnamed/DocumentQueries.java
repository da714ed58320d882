/*
 * Reads single-column values from a content URI through the ContentResolver. Each helper opens a
 * one-column cursor and reads only its first row. A failed query, a missing row or an SQL NULL
 * returns null or 0 instead of throwing. The cursor is always closed through closeQuietly in the
 * finally block.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public final class DocumentQueries {
    public static void closeQuietly (Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (RuntimeException e) {
                // Unchecked exceptions from closing are rethrown, so only checked ones reach the
                // ignoring branch below.
                throw e;
            } catch (Exception e) {
                // Checked failures while closing are ignored.
            }
        }

    }

    public static String queryString (Context context, Uri self, String columnName) {
        ContentResolver resolver = context.getContentResolver();

        String result;
        Cursor cursor = null;
        try {
            cursor = resolver.query(self, new String[]{columnName}, null, null, null);
            // A null cursor makes moveToFirst throw. The catch below turns that into a null
            // result, the same as an empty result or a NULL value.
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return null;
            }

            result = cursor.getString(0);
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return null;
        } finally {
            // Runs on every exit, including the early returns and the catch path, so the cursor is
            // never left open.
            closeQuietly(cursor);
        }

        return result;
    }

    public static long querySize (Context context, Uri self) {
        ContentResolver resolver = context.getContentResolver();

        long result;
        Cursor cursor = null;
        try {
            cursor = resolver.query(self, new String[]{"_size"}, null, null, null);
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                // Zero stands for an unknown size, a missing row and a failed query alike, so
                // callers cannot tell these apart from a truly empty document.
                return 0L;
            }

            result = cursor.getLong(0);
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return 0L;
        } finally {
            closeQuietly(cursor);
        }

        return result;
    }
}
