// Stands in for the Google Mobile Ads (next-gen) SDK's renamed wrapper of a mediation adapter (not on Maven Central).
package unnamed;

public interface AdapterWrapper {
}
