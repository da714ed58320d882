/*
 * Filters file names by passing the directory, the stored key and each name to FileStore.a, whose
 * result decides whether the name is accepted.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.FileStore;

import java.io.File;
import java.io.FilenameFilter;

public final class SessionFileFilter implements FilenameFilter {
    public final String key;

    public SessionFileFilter(String key) {
        this.key = key;
    }

    @Override
    public final boolean accept(File file, String str) {
        return FileStore.a(file, this.key, str);
    }
}
