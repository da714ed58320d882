/*
 * Collects static helpers for building strings and for releasing resources by their type. It also
 * serves as a SetFactory that makes insertion-ordered sets, and as an EventDispatcher.Event whose
 * invoke only checks its listener argument.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ResourceUtils implements SetFactory, EventDispatcher.Event {
    /**
     * Appends both strings to the caller's builder, which stays changed, and returns its whole
     * text: a builder holding "a" with "b" and "c" yields "abc".
     */
    public static String concat(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Builds prefix, number and suffix in that order: (42, "id=", ";") gives a builder holding
     * "id=42;".
     */
    public static StringBuilder newStringBuilder(int value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /**
     * Picks a release step by runtime type, testing the branches in order and stopping at the
     * first match. A null argument matches none of them and reaches EmptyIdHandler.fail().
     */
    public static void closeResource(AutoCloseable resource) throws Exception {
        if (resource instanceof AutoCloseable) {
            resource.close();
            return;
        }
        if (resource instanceof ExecutorService) {
            final ExecutorService executor = (ExecutorService) resource;
            // The common pool is shared across the process, so it is left running.
            if (executor == ForkJoinPool.commonPool()) {
                return;
            }
            boolean terminated = executor.isTerminated();
            if (!terminated) {
                executor.shutdown();
                boolean interrupted = false;
                // Waits in one-day slices until termination. The first interrupt escalates to
                // shutdownNow; later interrupts are ignored while the waiting continues.
                while (!terminated) {
                    try {
                        terminated = executor.awaitTermination(1, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            executor.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // The swallowed interrupt is restored on the current thread so callers can still
                // see it.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            return;
        }
        if (resource instanceof TypedArray) {
            final TypedArray typedArray = (TypedArray) resource;
            typedArray.recycle();
            return;
        }
        if (resource instanceof MediaMetadataRetriever) {
            final MediaMetadataRetriever retriever = (MediaMetadataRetriever) resource;
            retriever.release();
            return;
        }
        if (resource instanceof MediaDrm) {
            final MediaDrm mediaDrm = (MediaDrm) resource;
            mediaDrm.release();
            return;
        }
        EmptyIdHandler.fail();
    }

    @Override
    public Object createSet() {
        // LinkedHashSet keeps insertion order for the sets this factory makes.
        return new LinkedHashSet();
    }

    /**
     * The cast and getClass fail for a null argument (NullPointerException) or a non-EventListener
     * (ClassCastException); nothing else is done.
     */
    @Override
    public void invoke(Object obj) {
        ((EventListener) obj).getClass();
    }
}
