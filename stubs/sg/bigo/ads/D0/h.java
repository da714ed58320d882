// Stands in for an obfuscated class of the Bigo ad SDK (not on Maven Central): the upload body
// of its HTTP requests (a platform UploadDataProvider; no members of its own are called).
package sg.bigo.ads.D0;

import android.net.http.UploadDataProvider;

public abstract class h extends UploadDataProvider {
}
