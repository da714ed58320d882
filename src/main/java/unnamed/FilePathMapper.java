/*
 * A one-argument function whose branch is picked by caseId: case 0 turns a path string into a
 * FileEntry, and every other id hands the argument to eb1.a.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.Objects;

import yads.eb1;

public final class FilePathMapper implements Function1 {
    public final int caseId;

    public FilePathMapper(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                String storagePath = (String) obj;
                // getName gives the last path segment, so "a/b/c.txt" yields a FileEntry named
                // "c.txt" with the full path kept.
                File file = new File(storagePath);
                return new FileEntry(Objects.requireNonNull(file.getName()), storagePath);
            default:
                return eb1.a(obj);
        }
    }
}
