/*
 * A dl3 callback whose kind picks the work: kind 0 wraps the received File's path in a
 * SourcePath.StringPath and returns StorageStats2.isProtected for it with the stored Context, and
 * any other kind may resume a MemoryAnalysisFragment's countdown timer.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class ContextInitCallback implements dl3 {
    public final int kind;
    public final Object target;

    public ContextInitCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object t) {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.target;
                File source = (File) t;
                SourcePath.StringPath pathRef = new SourcePath.StringPath(source.getPath());
                return StorageStats2.isProtected(pathRef, context);
            }
            default: {
                MemoryAnalysisFragment fragment = (MemoryAnalysisFragment) this.target;
                Boolean value = (Boolean) t;
                // Resumes only for true while backHandled is false; otherwise, or with no timer,
                // nothing happens and gy8.a is returned.
                if (value && !fragment.backHandled) {
                    ProgressAnimator timer = fragment.countdownTimer;
                    if (timer != null) {
                        timer.resume();
                    }
                }
                return gy8.a;
            }
        }
    }
}
