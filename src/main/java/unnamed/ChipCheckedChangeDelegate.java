/*
 * Checked-change listener that relays each event to the listener stored in the chip's k field.
 */
package unnamed;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedChangeDelegate implements CompoundButton.OnCheckedChangeListener {
    public final RelayChip a;

    public ChipCheckedChangeDelegate(RelayChip chip) {
        this.a = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.a.k;
        // When no listener is stored, the event is silently dropped.
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
