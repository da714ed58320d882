// Stands in for the zMaticoo ad SDK's repackaged Guava Supplier (not on Maven Central), with only the member
// ExtractorLoaderFactory implements.
package com.zmaticoo.sdk.video.guava;

public interface k0 {
    Object get();
}
