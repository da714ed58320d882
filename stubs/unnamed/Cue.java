// Stands in for the Cue of an ad SDK's shaded ExoPlayer copy as R8 renamed it into the app's package
// (DvbSubtitleDecoder): a bitmap cue placed by fractions of the plane, built by its Builder, which keeps the same
// cue as media3's Cue for the cue timeline.
package unnamed;

import android.graphics.Bitmap;

public final class Cue {
    public final androidx.media3.common.text.Cue cue;

    public Cue(androidx.media3.common.text.Cue cue) {
        this.cue = cue;
    }

    public static final class Builder {
        public Bitmap b;
        public float e;
        public int f;
        public int g;
        public float h;
        public int i;
        public float l;
        public float m;

        public Cue a() {
            androidx.media3.common.text.Cue.Builder builder = new androidx.media3.common.text.Cue.Builder()
                    .setPosition(h)
                    .setPositionAnchor(i)
                    .setLine(e, f)
                    .setLineAnchor(g)
                    .setSize(l)
                    .setBitmapHeight(m);
            if (b != null) {
                builder.setBitmap(b);
            }
            return new Cue(builder.build());
        }
    }
}
