package unnamed;

import androidx.media3.common.util.Util;

import android.media.MediaDrm;

public final class MediaDrmErrors {

  /**
   * Returns {@code true} if {@code throwable} is a {@link MediaDrm.MediaDrmStateException}.
   */
  public static boolean isMediaDrmStateException(Throwable throwable) {
    return throwable instanceof MediaDrm.MediaDrmStateException;
  }

  /**
   * Returns the error code for {@code throwable}, which must be a {@link
   * MediaDrm.MediaDrmStateException}.
   */
  public static int getMediaDrmErrorCode(Throwable throwable) {
    // Any other throwable causes a ClassCastException, so check isMediaDrmStateException first.
    // The diagnostic string is parsed to a code, which is then mapped.
    return Util.getErrorCodeForMediaDrmErrorCode(
        Util.getErrorCodeFromPlatformDiagnosticsInfo(((MediaDrm.MediaDrmStateException) throwable).getDiagnosticInfo()));
  }
}
