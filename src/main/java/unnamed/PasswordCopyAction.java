package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenbevex.superapp.pro.R;

/**
 * Copies the dialog's password to the clipboard and shows a short toast.
 */
public final class PasswordCopyAction implements Callback0 {
    public final PasswordGeneratorDialog host;
    public final IntHolder passwordSource;
    public final PasswordGeneratorDialog.Option onFirstCopy;
    public final PasswordGeneratorDialog.Option onSecondCopy;
    public final PasswordGeneratorDialog.Option onThirdCopy;
    public final PasswordSettings prefs;

    public PasswordCopyAction(final PasswordGeneratorDialog receiver, final IntHolder symbolsSpec, final PasswordGeneratorDialog.Option lengthSpec, final PasswordGeneratorDialog.Option uppercaseMarginSpec, final PasswordGeneratorDialog.Option span, final PasswordSettings border) {
        this.host = receiver;
        this.passwordSource = symbolsSpec;
        this.onFirstCopy = lengthSpec;
        this.onSecondCopy = uppercaseMarginSpec;
        this.onThirdCopy = span;
        this.prefs = border;
    }

    @Override
    public final Object invoke() {
        PasswordGeneratorDialog dialog = this.host;
        Fragment context = dialog.fragment;

        // Without a password, updateStrength runs first with the captured options. The field is
        // read only afterwards, so whatever it sets is what gets copied.
        if (TextUtils2.isBlank(dialog.password)) {
            PasswordGeneratorDialog.updateStrength(dialog, this.passwordSource, this.onFirstCopy, this.onSecondCopy, this.onThirdCopy, this.prefs);
        }

        String copyText = dialog.password;
        // requireContext throws IllegalStateException when the fragment is detached.
        Object clipboardManager = context.requireContext().getSystemService("clipboard");
        ((ClipboardManager) clipboardManager).setPrimaryClip(ClipData.newPlainText(context.getString(R.string.password), copyText));
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText((Context) context.requireContext(), (CharSequence) context.getString(R.string.secret_folder_password_copied), 0).show();

        return UnitValue.INSTANCE;
    }
}
