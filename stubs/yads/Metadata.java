// Stands in for a class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: metadata with its order.
package yads;

public class Metadata {
    public int order;
}
