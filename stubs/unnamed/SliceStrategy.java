// Stands in for the Google Mobile Ads (next-gen) SDK's renamed byte-string slicing contract (not on Maven Central):
// slice copies a range, byteAt reads one byte, create makes another slicer.
package unnamed;

public interface SliceStrategy {
    ads_mobile_sdk.da4 slice(ads_mobile_sdk.da4 source, int start, int end);
    byte byteAt(ads_mobile_sdk.da4 source, int index);
    SliceStrategy create();
}
