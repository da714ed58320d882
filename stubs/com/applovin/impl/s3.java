// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with only
// the member the app's merged dispatchers call: a list whose data-changed notices it counts.
package com.applovin.impl;

public class s3 {
    public int changes;
    public void notifyDataSetChanged() { changes++; }
}
