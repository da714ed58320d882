// Stands in for media3's Metadata (media3 is not served by Maven Central), with only what the
// first commit's SDK pieces use: the metadata a player reports.
package androidx.media3.common;

public class Metadata {
}
