/*
 * Wraps a float value callback and rescales its result from a 0-100 percentage to a 0-255 alpha,
 * so 100 gives 255 and 50 gives 127.5. A null from the wrapped callback passes through unchanged.
 */
package unnamed;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

public final class PercentToAlphaCallback extends LottieValueCallback<Float> {
    public final LottieValueCallback<Float> callback;

    public PercentToAlphaCallback(LottieValueCallback<Float> callback) {
        this.callback = callback;
    }

    @Override
    public final Float getValue(LottieFrameInfo<Float> frameInfo) {
        Float f = (Float) this.callback.getValue(frameInfo);
        if (f == null) {
            return null;
        }
        return Float.valueOf(f.floatValue() * 2.55f);
    }
}
