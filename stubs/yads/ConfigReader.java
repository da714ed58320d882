// Stands in for a class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a reader that keeps its last result.
package yads;

public class ConfigReader {
    public ReadResult last;
    public static void read(ConfigReader reader, ReadResult result) { reader.last = result; }
}
