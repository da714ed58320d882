// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a list that keeps the index it was last asked for.
package yads;

public class db2 {
    public int index = -1;
    public static Object a(db2 list, int index) { list.index = index; return kotlin.Unit.INSTANCE; }
}
