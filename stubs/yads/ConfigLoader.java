// Stands in for a class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a loader that keeps its last request.
package yads;

public class ConfigLoader {
    public LoadRequest last;
    public static void load(ConfigLoader loader, LoadRequest request) { loader.last = request; }
}
