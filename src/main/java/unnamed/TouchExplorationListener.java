/*
 * Reacts to accessibility touch exploration changes for a field holder whose text view accepts no
 * typed input.
 */
package unnamed;

import android.text.InputType;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final InputFieldHolder owner;

    public TouchExplorationListener(InputFieldHolder inputFieldHold) {
        this.owner = inputFieldHold;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean isTouchExplorationEnabled) {
        InputFieldHolder inputFieldHolder = this.owner;
        TextView textInputEditText = inputFieldHolder.textInputEditText;
        // Only a present text view with input type TYPE_NULL is handled; a missing view or any
        // other input type leaves accessibility unchanged.
        if (textInputEditText == null || textInputEditText.getInputType() != InputType.TYPE_NULL) {
            return;
        }
        // Enabling exploration hides editText from accessibility services; disabling it makes
        // editText important again.
        inputFieldHolder.editText.setImportantForAccessibility(isTouchExplorationEnabled ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
}
