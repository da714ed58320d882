// Stands in for the Google Mobile Ads (next-gen) SDK's renamed media-content type (not on Maven Central).
package unnamed;

public interface jb5 {
}
