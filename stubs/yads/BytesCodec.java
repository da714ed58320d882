// Stands in for a class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: wraps a value as it is.
package yads;

public final class BytesCodec {
    public static Object wrap(Object value) { return value; }
}
