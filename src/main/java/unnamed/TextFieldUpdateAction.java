/*
 * Fills the password field and closes the generator dialog. When the dialog's password is blank,
 * it first calls PasswordGeneratorDialog.updateStrength with the stored option, toggles and
 * binding. It then writes the password into the EditText and runs the dialog's dismiss action.
 */
package unnamed;

import kotlin.Unit;
import android.widget.EditText;
import kotlin.text.StringsKt;

public final class TextFieldUpdateAction implements Callback {
    public final PasswordGeneratorDialog viewModel;
    public final EditText editText;
    public final ClickOption inputSource;
    public final PasswordGeneratorDialog.GeneratorDialogToggle onSubmit;
    public final PasswordGeneratorDialog.GeneratorDialogToggle onClear;
    public final PasswordGeneratorDialog.GeneratorDialogToggle onRetry;
    public final PasswordGeneratorBinding state;

    public TextFieldUpdateAction(PasswordGeneratorDialog pGD, EditText eT, ClickOption cO, PasswordGeneratorDialog.GeneratorDialogToggle tR, PasswordGeneratorDialog.GeneratorDialogToggle tR2, PasswordGeneratorDialog.GeneratorDialogToggle tR3, PasswordGeneratorBinding dG) {
        this.viewModel = pGD;
        this.editText = eT;
        this.inputSource = cO;
        this.onSubmit = tR;
        this.onClear = tR2;
        this.onRetry = tR3;
        this.state = dG;
    }

    @Override
    public Object invoke() {
        if (StringsKt.isBlank(this.viewModel.password)) {
            PasswordGeneratorDialog.updateStrength(this.viewModel, this.inputSource, this.onSubmit, this.onClear, this.onRetry, this.state);
        }
        // The password is read again after updateStrength, so whatever it holds now is written,
        // even if it is still blank.
        this.editText.setText(this.viewModel.password);
        this.viewModel.dismissDialog.invoke();
        return Unit.INSTANCE;
    }
}
