// Stands in for an obfuscated DASH source class of the ExoPlayer copy shaded into the Yandex ads SDK
// (not in the build), with only the member the first commit's merged dispatchers call: a step that
// counts how often it ran.
package com.monetization.ads.exo.source.dash;

public class i {
    public int steps;

    public void f() {
        steps++;
    }
}
