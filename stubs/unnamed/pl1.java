// Stands in for the R8-renamed Cue of a shaded ExoPlayer copy (mg6): a bitmap cue placed by fractions of the
// plane, built by its builder a.
package unnamed;

import android.graphics.Bitmap;

public final class pl1 {
    public final Bitmap bitmap;
    public final float position;
    public final int positionAnchor;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float size;
    public final float bitmapHeight;

    public pl1(a builder) {
        this.bitmap = builder.b;
        this.position = builder.h;
        this.positionAnchor = builder.i;
        this.line = builder.e;
        this.lineType = builder.f;
        this.lineAnchor = builder.g;
        this.size = builder.l;
        this.bitmapHeight = builder.m;
    }

    public static final class a {
        public Bitmap b;
        public float e;
        public int f;
        public int g;
        public float h;
        public int i;
        public float l;
        public float m;

        public pl1 a() {
            return new pl1(this);
        }
    }
}
