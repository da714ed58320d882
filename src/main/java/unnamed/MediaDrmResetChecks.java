/*
 * Reports whether a throwable is an android.media.MediaDrmResetException. A null argument gives
 * false.
 */
package unnamed;

import android.media.MediaDrmResetException;

public final class MediaDrmResetChecks {
    public static boolean isMediaDrmReset(Throwable th) {
        return th instanceof MediaDrmResetException;
    }
}
