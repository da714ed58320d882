/*
 * Styles a holder's password input from the error and focus flags and the current hint, and shows
 * the error icon only in the error state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenbevex.superapp.pro.R;

public final class InputHintStyler implements Function1 {
    public final boolean isError;
    public final boolean hasFocus;
    public final String hint;
    public final PasswordHackingFragment fragment;

    public InputHintStyler(boolean isError, boolean hasFocus, String hint, PasswordHackingFragment passwordHackingFragment) {
        this.isError = isError;
        this.hasFocus = hasFocus;
        this.hint = hint;
        this.fragment = passwordHackingFragment;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        LayoutViewHolder layoutViewHolder = (LayoutViewHolder) obj;
        int i = PasswordHackingFragment.STATE_IDLE;
        layoutViewHolder.getClass();
        Fragment fragment = this.fragment;
        TextView textView = layoutViewHolder.passwordInput;
        // Error wins and gives red; otherwise velvet when focused with a non-empty hint, and white
        // in every other case, e.g. no error, focused, empty hint gives white.
        textView.setTextColor(fragment.requireContext().getColor(this.isError ? R.color.red : this.hasFocus && this.hint.length() > 0 ? R.color.velvet : R.color.white));
        // The hint turns red only when in error with an empty hint string; every other case uses
        // velvet.
        textView.setHintTextColor(fragment.requireContext().getColor(this.isError && this.hint.length() == 0 ? R.color.red : R.color.velvet));
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden icon takes no layout space.
        layoutViewHolder.passwordInputErrorIcon.setVisibility(this.isError ? 0 : 8);
        return Unit.INSTANCE;
    }
}
