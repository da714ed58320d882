/*
 * Wraps an Android Handler behind the MessageSender interface, handing out Message objects inside
 * reusable PooledMessage holders. Each obtain method takes a holder from a shared static pool, or
 * creates one when the pool is empty, and fills it from the handler. Sending through the holder,
 * or through sendMessageAtFrontOfQueue, then clears the holder and returns it to the pool. The
 * pool is guarded by synchronizing on the list and capped at 50, so holders beyond that are
 * dropped. Fixed what codes are used: 0 for hasMessages, 1 for two-argument messages, 2 for timed
 * empty messages and 3 for errors.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.media3.common.util.Assertions;
import androidx.media3.transformer.ExportException;

import java.util.ArrayList;

public final class HandlerMessageQueue implements MessageSender {
    /**
     * Shared by every instance; all access locks on the list itself, and it never grows past 50
     * because recycle checks the size first.
     */
    public static final ArrayList<PooledMessage> messagePool = new ArrayList<>(50);
    public final Handler handler;

    public HandlerMessageQueue(Handler handler) {
        this.handler = handler;
    }

    public static PooledMessage obtainPooledMessage() {
        ArrayList<PooledMessage> pool = messagePool;
        synchronized(pool) {
            // Takes from the end of the list, so removal needs no element shifting.
            return messagePool.isEmpty() ? new PooledMessage() : (PooledMessage)messagePool.remove(messagePool.size() - 1);
        }
    }

    @Override
    public final boolean hasMessages() {
        return this.handler.hasMessages(0);
    }

    @Override
    public final void removeAllMessages() {
        // Passing null removes every pending callback and message on this handler, whatever its
        // what code.
        this.handler.removeCallbacksAndMessages((Object)null);
    }

    @Override
    public final boolean sendEmptyMessageAtTime(long timeMs) {
        // Uses what 2, the same code that sendDelayedEmptyMessage uses.
        return this.handler.sendEmptyMessageAtTime(2, timeMs);
    }

    @Override
    public final HandlerMessageQueue.PooledMessage obtainErrorMessage(int arg1, ExportException exportException) {
        HandlerMessageQueue.PooledMessage pooledMessage = obtainPooledMessage();
        // The message carries what 3, arg1, an arg2 of 0, and the exception as obj.
        pooledMessage.message = this.handler.obtainMessage(3, arg1, 0, exportException);
        return pooledMessage;
    }

    @Override
    public final boolean sendMessageAtFrontOfQueue(MessageSender.MessageHolder messageHolder) {
        HandlerMessageQueue.PooledMessage pooledMessage = (HandlerMessageQueue.PooledMessage) messageHolder;
        Message message = pooledMessage.message;
        Assertions.checkNotNull(message);
        boolean sent = this.handler.sendMessageAtFrontOfQueue(message);
        // The holder is recycled even if sending fails, so callers must not reuse it after this
        // call.
        pooledMessage.recycle();
        return sent;
    }

    @Override
    public final HandlerMessageQueue.PooledMessage obtainMessageWithArgs(int arg1, int arg2) {
        HandlerMessageQueue.PooledMessage pooledMessage = obtainPooledMessage();
        pooledMessage.message = this.handler.obtainMessage(1, arg1, arg2);
        return pooledMessage;
    }

    @Override
    public final boolean sendDelayedEmptyMessage() {
        // Sends what 2 after a fixed delay of 10 ms.
        return this.handler.sendEmptyMessageDelayed(2, 10L);
    }

    @Override
    public final Looper getLooper() {
        return this.handler.getLooper();
    }

    @Override
    public final HandlerMessageQueue.PooledMessage obtainMessage(int i) {
        HandlerMessageQueue.PooledMessage pooledMessage = obtainPooledMessage();
        pooledMessage.message = this.handler.obtainMessage(i);
        return pooledMessage;
    }

    @Override
    public final boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }

    @Override
    public final void removeMessages(int i) {
        this.handler.removeMessages(i);
    }

    @Override
    public final boolean sendEmptyMessage(int i) {
        return this.handler.sendEmptyMessage(i);
    }

    @Override
    public final HandlerMessageQueue.PooledMessage obtainMessage(int what, Object obj) {
        HandlerMessageQueue.PooledMessage pooledMessage = obtainPooledMessage();
        pooledMessage.message = this.handler.obtainMessage(what, obj);
        return pooledMessage;
    }

    public static final class PooledMessage implements MessageSender.MessageHolder {
        /**
         * Null while the holder sits in the pool; an obtain method sets it before use.
         */
        public Message message;

        // Clears the message and returns this holder to the shared pool if it has room.
        public final void recycle() {
            this.message = null;
            ArrayList<PooledMessage> pool = messagePool;
            synchronized(pool) {
                if (messagePool.size() < 50) {
                    messagePool.add(this);
                }

            }
        }

        /**
         * Sends through the message's own target handler, then recycles; a second call fails the
         * null check because recycle has cleared the message.
         */
        public final void sendToTarget() {
            Message message = this.message;
            Assertions.checkNotNull(message);
            message.sendToTarget();
            this.recycle();
        }
    }
}
