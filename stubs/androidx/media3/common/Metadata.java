// Stands in for an obfuscated internal class of an ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the metadata a player reports.
package androidx.media3.common;

public class Metadata {
}
