package unnamed;

import kotlin.Unit;
import android.widget.EditText;

public final class TextFieldUpdateAction implements Callback {
    public final PasswordGeneratorDialog viewModel;
    public final EditText editText;
    public final ClickOption inputSource;
    public final PasswordGeneratorDialog.ToggleRow onSubmit;
    public final PasswordGeneratorDialog.ToggleRow onClear;
    public final PasswordGeneratorDialog.ToggleRow onRetry;
    public final GeneratorState state;

    public TextFieldUpdateAction(PasswordGeneratorDialog pGD, EditText eT, ClickOption cO, PasswordGeneratorDialog.ToggleRow tR, PasswordGeneratorDialog.ToggleRow tR2, PasswordGeneratorDialog.ToggleRow tR3, GeneratorState dG) {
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
        if (TextUtils2.isBlank(this.viewModel.password)) {
            PasswordGeneratorDialog.updateStrength(this.viewModel, this.inputSource, this.onSubmit, this.onClear, this.onRetry, this.state);
        }
        this.editText.setText(this.viewModel.password);
        this.viewModel.trackFactory.invoke();
        return Unit.a;
    }
}
