// Stands in for a class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an ad container.
package com.zmaticoo.sdk.flow.components;

public interface IAdContainer {
}
