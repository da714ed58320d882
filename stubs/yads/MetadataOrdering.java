// Stands in for a class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: orders metadata by their order.
package yads;

public final class MetadataOrdering {
    public static int compare(Metadata first, Metadata second) { return Integer.compare(first.order, second.order); }
}
