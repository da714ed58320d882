// Stands in for a class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the SDK's single instance.
package yads;

public final class YAdsSdk {
    private static final YAdsSdk INSTANCE = new YAdsSdk();
    public static YAdsSdk getInstance() { return INSTANCE; }
}
