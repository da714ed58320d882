// Stands in for an R8-renamed class of the app's shrunk media3 transformer (not on the class path), with only
// the nested listener type that BundleConverter casts to.
package androidx.media3.transformer;
public class w {
    public interface b {
    }
}
