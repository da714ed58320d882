/*
 * BaseTask carrying a string key; a kind of 0 makes the constructor throw a NullPointerException.
 */
package unnamed;

public final class StringKeyedTask extends BaseTask<Object> {
    public final String key;

    public StringKeyedTask(int kind, String str) {
        super();
        if (kind == 0) {
            throw null;
        }
        this.key = str;
    }
}
