/*
 * Handles clicks by passing the clicked view's context to PayloadUtils.openPrivacyPolicy.
 */
package unnamed;

import android.view.View;

public final class ContextClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        PayloadUtils.openPrivacyPolicy(view.getContext());
    }
}
