// Stands in for a class of the Bigo Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the Bigo banner view.
package sg.bigo.ads.ad.banner;

public class BigoAdView extends android.widget.FrameLayout {
    public BigoAdView(android.content.Context context) { super(context); }
}
