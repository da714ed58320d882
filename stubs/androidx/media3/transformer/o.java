// Stands in for an R8-renamed class of the app's shrunk media3 transformer (not on the class path): the
// monitor BufferedSampleProducer registers its sink with.
package androidx.media3.transformer;

public class o {
    public void a(u sink) {
    }
}
