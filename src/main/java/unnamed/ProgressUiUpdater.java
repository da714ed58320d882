/*
 * Case 0 passes the Bundle target and the String argument to MaxAdRevenueListener.a. Any other
 * case renders a progress update on a TrashFragment's binding, and does nothing if the binding is
 * null.
 */
package unnamed;

import android.os.Bundle;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.pro.R;
import com.unity3d.ads.core.data.datasource.MaxAdRevenueListener;

public final class ProgressUiUpdater implements OneArgFunction {
  public final int switching_field;
  
  public final Object target;
  
  public ProgressUiUpdater(Object obj, int i) {
    this.switching_field = i;
    this.target = obj;
  }
  
  @Override // unnamed.OneArgFunction
  public final Object invoke(Object obj) {
    switch (this.switching_field) {
      case 0:
        return MaxAdRevenueListener.a((Bundle) this.target, (String) obj);
      default:
        TrashFragment fragment = (TrashFragment) this.target;
        SingleLiveEvent.Progress progress = (SingleLiveEvent.Progress) obj;
        int i = TrashFragment.ZERO;
        boolean z = progress.indeterminate;
        String str = progress.label;
        TrashFragmentBinding trashFragmentBinding = fragment.binding;
        if (trashFragmentBinding == null)
          return UnitValue.INSTANCE;
        LottieAnimationView lottieAnimationView = trashFragmentBinding.animationView;
        TextView textView = trashFragmentBinding.titleText;
        long j = progress.elapsedMillis / 1000L;
        // Elapsed time shows as minutes:seconds, with the seconds padded by padStart to two
        // characters. Example: 125000 ms gives 2 minutes and 5 seconds.
        String format = (j / 60L) + ":" + TextUtils2.padStart(2, String.valueOf(j % 60L));
        // An empty label keeps the current title, except in indeterminate mode, where the title is
        // set to the search string.
        if (str.length() > 0)
          textView.setText(str);
        trashFragmentBinding.progressIndicator.setIndeterminate(z);
        if (z) {
          TextView textView2 = trashFragmentBinding.countText;
          int i2 = progress.total;
          String str2 = format;
          // With a positive total, the count reads current/total followed by the time, such as
          // 3/10 · 2:05. Otherwise only the time is shown.
          if (i2 > 0)
            str2 = progress.current + "/" + i2 + " · " + format;
          textView2.setText(str2);
          if (str.length() == 0)
            textView.setText(R.string.search);
          if (!lottieAnimationView.isAnimating())
            lottieAnimationView.playAnimation();
        } 
        return UnitValue.INSTANCE;
    } 
  }
}
