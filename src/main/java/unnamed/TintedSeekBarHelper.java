/*
 * Extends the progress-bar tint helper with a tick-mark drawable for an AppCompatSeekBar.
 * readAttributes loads the thumb, the tick mark and the tick tint settings from XML. applyTickTint
 * tints a mutated copy of the tick, and drawTicks paints one tick per step across the padded
 * track. The two tint flags record whether a tint or mode was set at all, so when neither
 * attribute is set the drawable keeps its own tint.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;

public final class TintedSeekBarHelper extends ProgressBarTintHelper {
    public Drawable tickDrawable;
    public boolean hasTickTint = false;
    public boolean hasTickTintMode = false;
    public ColorStateList tickTintList = null;
    public PorterDuff.Mode tickTintMode = null;
    public final AppCompatSeekBar seekBar;

    public TintedSeekBarHelper(AppCompatSeekBar view) {
        super(view);
        this.seekBar = view;
    }

    @Override
    public final void readAttributes(AttributeSet attrs, int defStyleAttr) {
        int val;
        super.readAttributes(attrs, defStyleAttr);
        AppCompatSeekBar seekBar = this.seekBar;
        Context context = seekBar.getContext();
        int[] iArr = R.styleable.AppCompatSeekBar;
        // Reads the AppCompatSeekBar styleable with the given default style attribute and no
        // default style resource; the array is recycled further down.
        TintTypedArray styled = TintTypedArray.obtainStyledAttributes(context, attrs, iArr, defStyleAttr, 0);
        TypedArray typedArray = styled.getWrappedTypeArray();
        // Records the attribute data for view inspection tools; this does not change what is
        // drawn.
        ViewCompat.saveAttributeDataForStyleable(seekBar, seekBar.getContext(), iArr, attrs, styled.getWrappedTypeArray(), defStyleAttr, 0);
        // The thumb is replaced only when the attribute yields a drawable; otherwise the seek bar
        // keeps its current thumb.
        Drawable drawable = styled.getDrawableIfKnown(R.styleable.AppCompatSeekBar_android_thumb);
        if (drawable != null) {
            seekBar.setThumb(drawable);
        }
        Drawable tickMark = styled.getDrawable(R.styleable.AppCompatSeekBar_tickMark);
        Drawable drawable2 = this.tickDrawable;
        // Clears the old tick's callback so it no longer asks the seek bar to redraw.
        if (drawable2 != null) {
            drawable2.setCallback(null);
        }
        this.tickDrawable = tickMark;
        if (tickMark != null) {
            // The new tick takes the seek bar as its callback, along with its layout direction and
            // current state, so it redraws and mirrors with the view.
            tickMark.setCallback(seekBar);
            tickMark.setLayoutDirection(seekBar.getLayoutDirection());
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }
            // Runs before the tint attributes below are read, so it uses only tint fields set
            // earlier; the call at the end applies the newly read values.
            applyTickTint();
        }
        seekBar.invalidate();
        val = R.styleable.AppCompatSeekBar_tickMarkTintMode;
        if (typedArray.hasValue(val)) {
            // A value the parser does not recognise falls back to the current tickTintMode.
            this.tickTintMode = DrawableUtils.parseTintMode(typedArray.getInt(val, -1), this.tickTintMode);
            this.hasTickTintMode = true;
        }
        val = R.styleable.AppCompatSeekBar_tickMarkTint;
        if (typedArray.hasValue(val)) {
            this.tickTintList = styled.getColorStateList(val);
            this.hasTickTint = true;
        }
        styled.recycle();
        applyTickTint();
    }

    public final void applyTickTint() {
        Drawable drawable = this.tickDrawable;
        if (drawable != null) {
            // Without an explicit tint or mode, the drawable is used as it is and is not mutated.
            if (this.hasTickTint || this.hasTickTintMode) {
                // mutate gives this drawable its own state, so tinting it does not change other
                // drawables loaded from the same resource.
                this.tickDrawable = drawable.mutate();
                if (this.hasTickTint) {
                    this.tickDrawable.setTintList(this.tickTintList);
                }
                if (this.hasTickTintMode) {
                    this.tickDrawable.setTintMode(this.tickTintMode);
                }
                // Setting the state again after tinting lets the tint list choose the colour for
                // the seek bar's current state.
                if (this.tickDrawable.isStateful()) {
                    this.tickDrawable.setState(this.seekBar.getDrawableState());
                }
            }
        }
    }

    public final void drawTicks(Canvas canvas) {
        Drawable tick = this.tickDrawable;
        if (tick != null) {
            AppCompatSeekBar seekBar = this.seekBar;
            int max = seekBar.getMax();
            // A max of 0 or 1 draws no ticks; e.g. max 4 draws 5 ticks, at 0, 1/4, 2/4, 3/4 and
            // 4/4 of the track.
            if (max > 1) {
                int w = tick.getIntrinsicWidth();
                int val = tick.getIntrinsicHeight();
                int h = 1;
                // Bounds are centred on the origin at half the intrinsic size; a negative
                // intrinsic width gives half-width 1, and a negative height keeps half-height 1.
                if (w >= 0) {
                    w /= 2;
                } else {
                    w = 1;
                }
                if (val >= 0) {
                    h = val / 2;
                }
                tick.setBounds(-w, -h, w, h);
                // The step is the padded track width divided by max, e.g. width 500 with padding
                // 25 on each side and max 4 gives 112.5 pixels.
                float val2 = (float) (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight());
                val2 /= (float) max;
                // Saving and restoring to the same count keeps these translations out of later
                // drawing on the canvas.
                int save = canvas.save();
                // Starts at the left padding, centred vertically in the view.
                canvas.translate((float) seekBar.getPaddingLeft(), (float) (seekBar.getHeight() / 2));
                for (int i = 0; i <= max; i++) {
                    tick.draw(canvas);
                    canvas.translate(val2, 0.0f);
                }
                canvas.restoreToCount(save);
            }
        }
    }
}
