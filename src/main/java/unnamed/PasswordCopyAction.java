/*
 * A no-argument callback that copies the dialog's password to the system clipboard under the
 * password label and shows a short toast. If the password is blank, it first calls updateStrength
 * with the stored source option, the three toggles and the binding, and only then reads the
 * password.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenbevex.superapp.pro.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class PasswordCopyAction implements Function0 {
    public final PasswordGeneratorDialog host;
    public final ClickOption passwordSource;
    public final PasswordGeneratorDialog.GeneratorDialogToggle onFirstCopy;
    public final PasswordGeneratorDialog.GeneratorDialogToggle onSecondCopy;
    public final PasswordGeneratorDialog.GeneratorDialogToggle onThirdCopy;
    public final PasswordGeneratorBinding prefs;

    public PasswordCopyAction(final PasswordGeneratorDialog receiver, final ClickOption symbolsSpec, final PasswordGeneratorDialog.GeneratorDialogToggle lengthSpec, final PasswordGeneratorDialog.GeneratorDialogToggle uppercaseMarginSpec, final PasswordGeneratorDialog.GeneratorDialogToggle span, final PasswordGeneratorBinding border) {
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

        // Blank means empty or whitespace-only. copyText is read after this call, so any value the
        // call stores is what gets copied.
        if (StringsKt.isBlank(dialog.password)) {
            PasswordGeneratorDialog.updateStrength(dialog, this.passwordSource, this.onFirstCopy, this.onSecondCopy, this.onThirdCopy, this.prefs);
        }

        String copyText = dialog.password;
        // The clipboard service is looked up through the fragment's context, so the fragment must
        // be attached or requireContext throws.
        Object clipboardManager = context.requireContext().getSystemService("clipboard");
        ((ClipboardManager) clipboardManager).setPrimaryClip(ClipData.newPlainText(context.getString(R.string.password), copyText));
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText((Context) context.requireContext(), (CharSequence) context.getString(R.string.secret_folder_password_copied), 0).show();

        return Unit.INSTANCE;
    }
}
