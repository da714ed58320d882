package unnamed;

/**
 * Registration contract for wt4 listeners, as paired add and remove calls.
 */
public interface ListenerRegistry {
    void addListener(wt4 listener);

    void removeListener(wt4 listener);
}
