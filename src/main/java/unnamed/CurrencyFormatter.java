/*
 * Returns the given ICU formatter set to show currencies by ISO code, such as USD rather than a
 * symbol.
 */
package unnamed;

import android.icu.number.LocalizedNumberFormatter;
import android.icu.number.NumberFormatter;
import android.icu.number.NumberFormatterSettings;

public final class CurrencyFormatter {
    public static NumberFormatterSettings withIsoCurrencyCode(LocalizedNumberFormatter localizedNumberFormatter) {
        return localizedNumberFormatter.unitWidth(NumberFormatter.UnitWidth.ISO_CODE);
    }
}
