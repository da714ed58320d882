/*
 * Contract for keeping a value in a file: create supplies a fresh value, read decodes one from an
 * input stream, and write encodes one to an output stream.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public interface FileSerializer {
    Object create();

    Object read(FileInputStream input);

    void write(Object value, FileOutputStream output) throws IOException;
}
