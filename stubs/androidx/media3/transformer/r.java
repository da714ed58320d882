// Stands in for an R8-renamed class of the app's shrunk media3 transformer (not on the class path): the
// factory BufferedSampleProducer passes to its base.
package androidx.media3.transformer;

public class r {
}
