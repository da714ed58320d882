// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a video component that keeps the value it is given.
package com.zmaticoo.sdk.flow.components.video;

public class y {
    public int value;
    public void c(int value) { this.value = value; }
}
