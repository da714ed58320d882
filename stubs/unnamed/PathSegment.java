// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on
// Maven Central), with only what the first commit's SDK pieces use: a parameter path's segment (no members used).
package unnamed;

public class PathSegment {
}
