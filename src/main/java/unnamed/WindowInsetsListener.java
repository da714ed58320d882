/*
 * Callback that receives a view and its insets and returns insets.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    Insets onApplyWindowInsets(View view, Insets insets);
}
