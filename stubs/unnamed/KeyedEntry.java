// Stands in for the zMaticoo ad SDK's renamed keyed entry (not on Maven Central): an entry sorted by its key.
package unnamed;

public class KeyedEntry {
    public long key;
}
