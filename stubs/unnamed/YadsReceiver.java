// Stands in for a Yandex Mobile Ads SDK receiver (the SDK is not on Maven Central) that the app's
// merged dispatcher BindingUpdateFunction casts to, with only what a72 hands it: the values.
package unnamed;

public class YadsReceiver {
    public int[] values;
}
