// Stands in for an obfuscated internal class of the Kwai ad SDK (not on Maven Central), with only the member
// the app's merged dispatchers call: takes a touch (position and view size).
package com.kwai.network.a;

public class n7 {
    public void a(float x, float y, int width, int height) {
    }

    public void b(float x, float y, int width, int height) {
    }
}
