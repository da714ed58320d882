/*
 * Paints the colour view of a dead-pixel test binding for one step, using either a drawable or a
 * solid colour chosen by index.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.graphics.drawable.Drawable;

import java.util.List;

public final class StepBackgroundAction implements Function1 {
    public StepBackgroundAction(StepType style, int selectedColorIndex, List drawables, List colors) {
        this.style = style;
        this.selectedColorIndex = selectedColorIndex;
        this.drawables = drawables;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object originalRoot) {
        FragmentDeadPixelsBinding binding = (FragmentDeadPixelsBinding)originalRoot;
        // A drawable is used only for STEP_3_MULTI_COLORED with the index inside drawables.
        // Otherwise a solid colour is used if the index fits colors, and nothing changes if it
        // fits neither. For example, index 2 with two drawables and three colours uses colors[2].
        if (style != StepType.STEP_3_MULTI_COLORED || selectedColorIndex >= drawables.size()) {
            if (selectedColorIndex < colors.size()) {
                binding.colorView.setBackgroundColor(((Number) colors.get(selectedColorIndex)).intValue());
            }
        } else {
            binding.colorView.setBackground((Drawable)drawables.get(selectedColorIndex));
        }
        return Unit.INSTANCE;
    }

    public final StepType style;
    public final int selectedColorIndex;
    public final List drawables;
    public final List colors;
}
