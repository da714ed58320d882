// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only the members the app's merged dispatchers call (TaskRunner2): the object
// wo2.a runs on, counting its runs.
package yads;

public class cy {
    public int steps;
}
