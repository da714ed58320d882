/*
 * Zero-argument task that, when invoked, asks the duplicate-contacts fragment to start loading
 * contacts with the stored index, key and callback, then returns gy8.a.
 */
package unnamed;

public final class DeferredFetchTask implements bl3 {
    public final DuplicateContactsFragment owner;
    public final int index;
    public final String key;
    public final bl3 callback;

    public DeferredFetchTask(DuplicateContactsFragment owner, int index, String key, bl3 callback) {
        this.owner = owner;
        this.index = index;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int state = DuplicateContactsFragment.INITIAL_STATE;
        // The third argument is always true here.
        owner.startLoadingContacts(index, key, true, callback);
        return gy8.a;
    }
}
