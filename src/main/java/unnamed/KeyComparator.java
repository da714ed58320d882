/*
 * Compares KeyedEntry objects by their long key in ascending order when inner is 0; for any other
 * inner it compares Strings through com.zmaticoo.sdk.okhttp3.f.a.
 */
package unnamed;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    public final int inner;

    public KeyComparator(int inner) {
        this.inner = inner;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.inner) {
            case 0:
                KeyedEntry first = (KeyedEntry) obj;
                KeyedEntry second = (KeyedEntry) obj2;
                // Long.compare avoids the overflow that subtracting keys such as Long.MIN_VALUE
                // and 1 would cause.
                return Long.compare(first.key, second.key);
            default:
                String str = (String) obj;
                String str2 = (String) obj2;
                return com.zmaticoo.sdk.okhttp3.f.a(str, str2);
        }
    }
}
