// Stands in for the TradPlus ADX SDK's renamed about-advertiser dialog (not on Maven Central): its two link actions.
package unnamed;

public class AdvertiserDialog {
    public interface Listener {
        void onCopyLink();
        void onOpenLink();
    }
}
