// Stands in for an R8-renamed class of the app's shrunk media3 (no class of this name is in the served
// media3-common 1.4.1): the rating-type key c CompositeAdapter reads.
package androidx.media3.common;

public class n {
    public static final String c = Integer.toString(0, 36);
}
