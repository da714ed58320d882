/*
 * Turns touches on a password generator's slider track into a password length stored in a shared
 * ClickOption. It then updates the length label, the strength bar width and the generated
 * password.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zenbevex.superapp.pro.R;

import kotlin.ranges.RangesKt;

public final class PasswordSliderTouchListener implements View.OnTouchListener {
    public final PasswordGeneratorBinding owner;
    public final ClickOption state;
    public final PasswordGeneratorDialog host;

    public PasswordSliderTouchListener(PasswordGeneratorBinding binding, ClickOption state, PasswordGeneratorDialog passwordGeneratorDialog) {
        this.owner = binding;
        this.state = state;
        this.host = passwordGeneratorDialog;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PasswordGeneratorBinding binding = this.owner;
        View track = binding.sliderTrack;
        int actionMasked = motionEvent.getActionMasked();
        // Only ACTION_DOWN (0), ACTION_UP (1) and ACTION_MOVE (2) are handled and consumed; every
        // other action returns false.
        if (actionMasked == 0 || actionMasked == 1 || actionMasked == 2) {
            float x = motionEvent.getX();
            int width = track.getWidth();
            // Width is kept at least 1 so the division below is never by zero, even before layout.
            if (width < 1) {
                width = 1;
            }
            float trackWidth = width;
            // Maps the touch position on the track to a password length of 8..30
            int length = ((int) (RangesKt.coerceIn(RangesKt.coerceIn(x, 0.0f, trackWidth) / trackWidth, 0.0f, 1.0f) * 22.0f)) + 8;
            ClickOption lengthRef = this.state;
            lengthRef.value = length;
            binding.lengthLabel.setText(this.host.fragment.getString(R.string.secret_folder_password_length, length));
            // Before layout the track has no width, so the strength bar is sized from a
            // layout-change listener instead.
            if (track.getWidth() > 0) {
                PasswordGeneratorDialog.setStrengthBarWidth(lengthRef, binding);
            } else {
                track.addOnLayoutChangeListener(new SliderLayoutListener(lengthRef, binding));
            }
            PasswordGeneratorDialog.resetPassword(this.host, binding);
            if (motionEvent.getActionMasked() == 1) {
                // On release, performClick is called, as Android expects of views that handle
                // touches themselves.
                view.performClick();
            }
            return true;
        }
        return false;
    }
}
