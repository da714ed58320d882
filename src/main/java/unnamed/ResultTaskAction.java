/*
 * Function0 that captures a password generator dialog, a click option, three toggles for symbols,
 * numbers and uppercase, and the view binding. On invoke it passes all six to
 * PasswordGeneratorDialog.updateStrength and returns Unit. Because every field is final, each
 * invocation runs the update on the same captured objects.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class ResultTaskAction implements Function0 {
    public final PasswordGeneratorDialog dialog;
    public final ClickOption request;
    public final PasswordGeneratorDialog.GeneratorDialogToggle symbolsToggle;
    public final PasswordGeneratorDialog.GeneratorDialogToggle numbersToggle;
    public final PasswordGeneratorDialog.GeneratorDialogToggle uppercaseToggle;
    public final PasswordGeneratorBinding result;

    public ResultTaskAction(PasswordGeneratorDialog dialog, ClickOption request, PasswordGeneratorDialog.GeneratorDialogToggle symbolsToggle, PasswordGeneratorDialog.GeneratorDialogToggle numbersToggle, PasswordGeneratorDialog.GeneratorDialogToggle uppercaseToggle, PasswordGeneratorBinding result) {
        this.dialog = dialog;
        this.request = request;
        this.symbolsToggle = symbolsToggle;
        this.numbersToggle = numbersToggle;
        this.uppercaseToggle = uppercaseToggle;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        PasswordGeneratorDialog.GeneratorDialogToggle uppercaseToggle = this.uppercaseToggle;
        PasswordGeneratorBinding result = this.result;
        // The three toggles share one type, so the compiler cannot catch them being swapped. They
        // must stay in the order symbols, numbers, uppercase, or the update reads the wrong
        // setting.
        PasswordGeneratorDialog.updateStrength(this.dialog, this.request, this.symbolsToggle, this.numbersToggle, uppercaseToggle, result);
        return Unit.INSTANCE;
    }
}
