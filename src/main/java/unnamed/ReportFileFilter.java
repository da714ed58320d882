/*
 * Adapts a Crashlytics persistence check to a file-name filter, so it can be used to filter a
 * directory listing.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String fileName) {
        // The accept decision comes wholly from this call for the given directory and name.
        return CrashlyticsReportPersistence.b(file, fileName);
    }
}
