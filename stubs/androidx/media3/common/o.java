// Stands in for an R8-renamed class of the app's shrunk media3 (no class of this name is in the served
// media3-common 1.4.1): the star rating CompositeAdapter builds, with its bundle keys g and h.
package androidx.media3.common;

public class o extends d {
    public static final String g = Integer.toString(1, 36);
    public static final String h = Integer.toString(2, 36);

    public final int maxStars;
    public final float starRating;

    public o(int maxStars) {
        this(maxStars, -1.0f);
    }

    public o(int maxStars, float starRating) {
        this.maxStars = maxStars;
        this.starRating = starRating;
    }
}
