// Stands in for an obfuscated internal class of the Kwai ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: puts an animated height on a view's layout params.
package com.kwai.network.a;

public final class w1 {
    public static void b(android.view.ViewGroup.LayoutParams params, android.view.View view, android.animation.ValueAnimator animator) {
        Object value = animator.getAnimatedValue();
        if (value instanceof Integer) params.height = (Integer) value;
        view.setLayoutParams(params);
    }
}
