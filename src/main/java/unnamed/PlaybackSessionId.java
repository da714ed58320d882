/*
 * Wraps a media LogSessionId in a nested holder on API 31 and above. Below API 31, the no-argument
 * constructor builds an instance whose holder is null.
 */
package unnamed;
import androidx.media3.common.util.Util;
import androidx.media3.common.util.Assertions;

import android.media.metrics.LogSessionId;

public final class PlaybackSessionId {
    public final SessionIdHolder sessionIdHolder;

    static {
        if (Util.SDK_INT < 31) {
            // On older SDKs the static block creates an instance with no holder. The newer path
            // reads CLASS_INIT, which only forces the nested class's static block to run.
            new PlaybackSessionId();
        } else {
            int classInit = SessionIdHolder.CLASS_INIT;
        }
    }

    public static final class SessionIdHolder {
        public static final int CLASS_INIT;
        public final LogSessionId logSessionId;

        static {
            CLASS_INIT = 0;
            LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
        }

        public SessionIdHolder(LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }
    }

    public PlaybackSessionId(LogSessionId logSessionId) {
        this(new SessionIdHolder(logSessionId));
    }

    public PlaybackSessionId(SessionIdHolder sessionIdHolder) {
        this.sessionIdHolder = sessionIdHolder;
    }

    public PlaybackSessionId() {
        this((SessionIdHolder) null);
        // The state check rejects this constructor on API 31 and above, where a real session id
        // must be supplied.
        Assertions.checkState(Util.SDK_INT < 31);
    }
}
