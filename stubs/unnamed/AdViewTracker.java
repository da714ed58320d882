// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only what the first commit's SDK pieces use: the tracker of a shown ad view (no members used).
package unnamed;

public class AdViewTracker {
}
