/*
 * Deferred call chosen by an integer type: run casts the stored target and argument, then calls
 * ConfigLoader.load for 0, ConfigReader.read for 1, or EventSink.dispatch for any other value.
 */
package unnamed;

import yads.ConfigLoader;
import yads.ConfigReader;
import yads.Event;
import yads.EventSink;
import yads.LoadRequest;
import yads.ReadResult;

public final class DispatchRunnable3 implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public DispatchRunnable3(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.argument;
        Object obj2 = this.target;
        // The casts must match the type given to the constructor; a mismatched pair fails with
        // ClassCastException when run executes, not at construction.
        switch (i) {
            case 0:
                ConfigLoader.load((ConfigLoader) obj2, (LoadRequest) obj);
                break;
            case 1:
                ConfigReader.read((ConfigReader) obj2, (ReadResult) obj);
                break;
            default:
                ((EventSink) obj2).dispatch((Event) obj);
                break;
        }
    }
}
