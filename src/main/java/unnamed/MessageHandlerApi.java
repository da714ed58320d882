/*
 * Contract for a message handler that can be stopped and cleared, answers pending-message queries,
 * builds vc8.a messages and accepts posted work.
 */
package unnamed;

public interface MessageHandlerApi {

    public interface MessageKey {
    }

    boolean isRunning();

    void stop();

    boolean hasPendingAt(long time);

    boolean hasMessage(MessageKey messageKey);

    void removeAll();

    vc8.a obtainMessage(int what);

    vc8.a obtainMessage(int what, int arg1, int arg2);

    vc8.a obtainMessage(int what, Object obj);

    boolean post(Runnable runnable);

    boolean sendEmptyMessage(int what);
}
