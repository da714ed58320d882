package unnamed;

/**
 * Registration contract for wt4 listeners, as paired add and remove calls.
 */
public interface ListenerRegistry {
    void addListener(wt4 listener);

    void removeListener(wt4 listener);

    /** An event run on one listener. */
    interface Event {
        void invoke(Object listener);
    }

    /** The seven kinds of listener ListenerHolder holds one of each. */
    interface FirstListener {
    }

    interface SecondListener {
    }

    interface ThirdListener {
    }

    interface FourthListener {
    }

    interface FifthListener {
    }

    interface SixthListener {
    }

    interface SeventhListener {
    }

    /** Guards listeners, the functions that ListenerBroadcast runs with each value. */
    Object LOCK = new Object();

    java.util.List<kotlin.jvm.functions.Function1<Object, ?>> listeners = new java.util.ArrayList<>();
}
