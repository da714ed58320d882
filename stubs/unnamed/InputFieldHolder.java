/*
 * Stands in for the renamed end-icon delegate of the Material text field that
 * TouchExplorationListener reads: the field's edit text, and the view whose accessibility it sets.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class InputFieldHolder {
    public TextView textInputEditText;
    public View editText;
}
