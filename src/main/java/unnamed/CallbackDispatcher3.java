/*
 * Takes a consumer and an executor and runs an IndexedRunnable (kind 1) on that executor, built
 * from the consumer and the stored UpdateEvent.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.function.BiConsumer;

public final class CallbackDispatcher3 implements BiConsumer {
    public final UpdateEvent listener;

    public CallbackDispatcher3(UpdateEvent updateEvent) {
        this.listener = updateEvent;
    }

    @Override
    public final void accept(Object consumer, Object executor) {
        Consumer value = (Consumer) consumer;
        ((Executor) executor).execute(new IndexedRunnable(
                1, value,
                this.listener
        ));
    }
}
