/*
 * Immutable rectangle shape model holding a name, animated position, size and roundness, and a
 * reversed flag. create builds a RectangleContent for a drawable and a layer model and passes this
 * model along for those values. The layer argument is not used. toString shows only position and
 * size.
 */
package unnamed;

import android.graphics.PointF;

public final class RectangleShape implements FrameFactory {
    public final String name;
    public final PagedSource<PointF, PointF> position;
    public final PagedSource<PointF, PointF> size;
    public final AnimatedFloat roundness;
    public final boolean reversed;

    public RectangleShape(String name, PagedSource position, AnimatedPoint size, AnimatedFloat roundness, boolean reversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.roundness = roundness;
        this.reversed = reversed;
    }

    @Override
    public final DrawContent create(CompositionDrawable drawable, AnimationComposition layer, LayerModel layerModel) {
        return new RectangleContent(drawable, layerModel, this);
    }

    @Override
    public final String toString() {
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }
}
