// Stands in for a class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: holds bytes.
package yads;

public class ByteSource2 {
    public byte[] bytes = new byte[0];
    public static Object read(ByteSource2 source) { return source.bytes; }
}
