/*
 * Groups the list of files to scan with scan options, a loader and a content resolver in one
 * object.
 */
package unnamed;

import android.content.ContentResolver;

import java.util.ArrayList;

public final class FileScanParams {
    public final ArrayList files;
    public final ScanOptions options;
    public final ScanLoader loader;
    public final ContentResolver resolver;

    /**
     * The list reference is stored as given, so later changes to the caller's list are visible
     * through this field.
     */
    public FileScanParams(ArrayList filesToScan, ScanOptions options, ScanLoader loader, ContentResolver contentResolver) {
        this.options = options;
        this.loader = loader;
        this.resolver = contentResolver;
        this.files = filesToScan;
    }
}
