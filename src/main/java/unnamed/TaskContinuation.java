/*
 * Unrelated helpers: two static utilities plus a task Continuation, a value consumer and a
 * predicate, each casting its argument and forwarding or releasing it.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.util.Map;

public final class TaskContinuation implements Continuation, ValueConsumer, yads.er5 {

    public static int Token(Map entryMap, int baseHash, int initialHash) {
        // int arithmetic wraps on overflow; hash 3, base 2, initial 5 gives 25.
        return (entryMap.hashCode() + baseHash) * initialHash;
    }

    public static String HandshakeParser(int offset, int prefixLen, String payload) {
        // Drops prefixLen characters from the front and offset from the end: "abcdef", 1, 2 gives
        // "bcd"; throws when the two overlap.
        return payload.substring(prefixLen, payload.length() - offset);
    }

    @Override
    public boolean a_7(Object timeUnit) {
        return yads.w51.a((double) timeUnit);
    }

    @Override
    public void accept(Object sessionEntry) {
        SessionStore.Entry session = (SessionStore.Entry) sessionEntry;
        session.resource.release();
    }

    @Override
    public Object then(Task taskResult) {
        return FcmBroadcastProcessor.d(taskResult);
    }
}
