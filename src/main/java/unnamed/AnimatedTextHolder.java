package unnamed;

import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/** A class that contains references to a {@link LottieAnimationView} and a {@link TextView} */
public final class AnimatedTextHolder {

  public final LottieAnimationView animationView;
  public final TextView textView;

  /**
   * Both references are stored as given, and neither is checked for null.
   */
  public AnimatedTextHolder(LottieAnimationView animationView, TextView textView) {
    this.animationView = animationView;
    this.textView = textView;
  }

}
