/*
 * Applies window insets to a view. The insets for type mask 519 are added to the stored left, top
 * and right padding, and bottom padding keeps its current value. The incoming insets are returned
 * unchanged.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class PaddingInsetsListener
  implements WindowInsetsListener
{
  public final View view;
  public final int extraHeight;
  public final int initialLeft;
  public final int initialTop;
  public final int right;
 
  
  public PaddingInsetsListener(View view, int extraHeight, int initialLeft, int initialTop, int right)
  {
    this.extraHeight = extraHeight;
    this.view = view;
    this.initialLeft = initialLeft;
    this.initialTop = initialTop;
    this.right = right;
  }
  

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View paramView, WindowInsetsCompat insetsParam)
  {
    WindowInsetsCompat localInsets = insetsParam;
    Insets localInsetValues = insetsParam.getInsets(519);
    paramView = this.view;
    
    int cuts = this.extraHeight;
    // A negative extraHeight leaves the height alone. Example: extraHeight 56 with a top inset of
    // 24 sets the height to 80.
    if (0 <= cuts) {
      paramView.getLayoutParams().height = (cuts + localInsetValues.top);
      paramView.setLayoutParams(paramView.getLayoutParams());
    }
    paramView.setPadding(this.initialLeft + localInsetValues.left, this.initialTop + localInsetValues.top, this.right + localInsetValues.right, paramView.getPaddingBottom());
    return localInsets;
  }
}
