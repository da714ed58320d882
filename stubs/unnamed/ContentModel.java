// Stands in for a model class of the Yandex Mobile Ads SDK (not on Maven Central) that ProviderFactory2 builds
// new on each call; the first commit calls none of its members.
package unnamed;

public class ContentModel {
}
