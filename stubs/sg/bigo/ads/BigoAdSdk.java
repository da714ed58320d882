// Stands in for a class of the Bigo Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the SDK's init listener.
package sg.bigo.ads;

public final class BigoAdSdk {
    public interface InitListener {
        void onInitialized();
    }
}
