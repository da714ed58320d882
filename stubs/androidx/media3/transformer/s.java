// Stands in for an R8-renamed class of the app's shrunk media3 transformer (not on the class path): the
// sample exporter base that BufferedSampleProducer extends, with the steps it overrides.
package androidx.media3.transformer;

import unnamed.EditedItem;
import unnamed.SampleInput;

public abstract class s {
    public s(androidx.media3.common.h format, r factory) {
    }

    public abstract SampleInput k(EditedItem item, androidx.media3.common.h format);

    public abstract void p();

    public abstract void b(EditedItem item, long durationUs, androidx.media3.common.h format, boolean endOfStream);

    public abstract androidx.media3.common.h m();
}
