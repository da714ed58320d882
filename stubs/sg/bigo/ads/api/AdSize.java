// Stands in for a class of the Bigo Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a banner size.
package sg.bigo.ads.api;

public class AdSize {
    public final int width;
    public final int height;
    public AdSize(int width, int height) { this.width = width; this.height = height; }
}
