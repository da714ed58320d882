// Stands in for the export error of the app's shrunk media3 transformer (media3-transformer is not on
// the class path), with the R8-renamed factory TransformerTask calls: an unexpected error with a code.
package androidx.media3.transformer;

public final class ExportException extends Exception {
    public final int errorCode;

    public ExportException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public static ExportException a(Throwable cause, int errorCode) {
        return new ExportException(cause, errorCode);
    }
}
