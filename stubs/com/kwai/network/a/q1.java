// Stands in for an obfuscated internal class of the Kwai ad SDK (not on Maven Central), with only what the
// app's merged dispatchers implement: its touch callback.
package com.kwai.network.a;

public class q1 {
    public interface a {
        void a(float x, float y, int width, int height);
    }
}
