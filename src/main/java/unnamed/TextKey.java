/*
 * Holds a list, a separator character, a weight, a name and a path-like key. Its hash depends only
 * on separator, key and name, so items and weight never change it.
 */
package unnamed;

import java.util.ArrayList;

public final class TextKey {
    public final ArrayList items;
    public final char separator;
    public final double weight;
    public final String name;
    public final String key;

    public TextKey(ArrayList arrayList, char separator, double weight, String name, String path) {
        this.items = arrayList;
        this.separator = separator;
        this.weight = weight;
        this.name = name;
        this.key = path;
    }

    /**
     * Mixes separator * 31 and path through HashMixer.mix with factor 31, then adds className's
     * hash code. A null className throws NullPointerException.
     */
    public static int combineHash(char separator, String path, String className) {
        int pathHash = HashMixer.mix(separator * 31, 31, path);
        return pathHash + className.hashCode();
    }

    @Override
    public final int hashCode() {
        return combineHash(separator, key, name);
    }
}
