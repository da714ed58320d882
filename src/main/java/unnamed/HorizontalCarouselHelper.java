/*
 * Supplies horizontal-axis geometry to a carousel layout manager: parent bounds on both axes,
 * child placement below the top padding, mask rectangles spanning the child's height, and
 * adjustments that keep a mask inside the visible arrangement or push it just outside. Each method
 * reads width, height and padding from the layout manager at call time, so results follow its
 * current size.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


// Horizontal orientation helper for a CarouselLayoutManager.
public final class HorizontalCarouselHelper extends CarouselOrientationBase {

    public final CarouselLayoutManager layoutManager;

    public HorizontalCarouselHelper(CarouselLayoutManager layoutManager) {
        super(0);
        this.layoutManager = layoutManager;
    }

    @Override
    public final void containMaskWithinBounds(RectF masked, RectF maskRect, RectF arrangement) {
        // Only a mask straddling the left edge is trimmed: mask 10..50 against arrangement left 20
        // moves both left edges by 10, to 20.
        if (maskRect.left < arrangement.left && maskRect.right > arrangement.left) {
            float d3 = arrangement.left - maskRect.left;
            masked.left += d3;
            maskRect.left += d3;
        }
        // Right edge straddle: mask 10..50 with arrangement right 40 gives a delta of -10, so
        // right becomes 40; the max calls keep right from passing left.
        if (maskRect.right > arrangement.right && maskRect.left < arrangement.right) {
            float d3 = arrangement.right - maskRect.right;
            masked.right += d3;
            maskRect.right += d3;
            masked.right = Math.max(masked.right, masked.left);
            maskRect.right = Math.max(maskRect.right, maskRect.left);
        }
    }

    @Override
    public final RectF getMaskRect(float childHeight, float childWidth, float maskHeight,
            float maskMargin) {
        // The mask covers the full child height and the width inset by maskMargin on each side:
        // width 100 with margin 10 gives left 10, right 90.
        return new RectF(maskMargin, 0.0F, childWidth - maskMargin, childHeight);
    }

    @Override
    public final int getParentBottom() {
        RecyclerView.LayoutManager lm = this.layoutManager;
        return lm.getHeight() - lm.getPaddingBottom();
    }

    @Override
    public final int getParentLeft() {
        return 0;
    }

    @Override
    public final int getParentRight() {
        return layoutManager.getWidth();
    }

    @Override
    public final int getParentStart() {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        // Start is the right edge, the full width, when r() returns true, and 0 otherwise.
        if (carouselLayoutManager.r()) {
            return carouselLayoutManager.getWidth();
        }
        return 0;
    }

    @Override
    public final int getParentTop() {
        return layoutManager.getPaddingTop();
    }

    @Override
    public final void layoutDecoratedWithMargins(View view, int left, int right) {
        RecyclerView.LayoutManager lm = this.layoutManager;
        int leftOffset = lm.getPaddingTop();
        ViewGroup.MarginLayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Top is the top padding and bottom adds measured height and both vertical margins:
        // padding 8, height 100, margins 4 and 6 give bottom 118.
        lm.layoutDecoratedWithMargins(view, left, leftOffset, right,
            lm.getDecoratedMeasuredHeight(view)
                + param.topMargin
                + param.bottomMargin
                + leftOffset);
    }

    @Override
    public final void moveMaskOnEdgeOutsideBounds(RectF outBounds, RectF maskRect, RectF carouselStartSpace) {
        // A mask wholly left of the start space has its right edge floored and moved one pixel
        // further left, so 30.4 becomes 29; left is then clamped to not exceed right.
        if (maskRect.right <= carouselStartSpace.left) {
            outBounds.right = (float) Math.floor(outBounds.right) - 1.0f;
            outBounds.left = Math.min(outBounds.left, outBounds.right);
        }
        // A mask wholly right of it has its left edge ceiled plus one, so 70.2 becomes 72; right
        // is raised to at least left.
        if (maskRect.left >= carouselStartSpace.right) {
            outBounds.left = (float) Math.ceil(outBounds.left) + 1.0f;
            outBounds.right = Math.max(outBounds.left, outBounds.right);
        }
    }

    @Override
    public final void offsetChild(View view, Rect accessibleRect, float offset, float target) {
        // Moves the view so its left edge plus offset lands on target: left 40, offset 5, target
        // 60 shifts it right by 15.
        view.offsetLeftAndRight((int) (target - (accessibleRect.left + offset)));
    }
}
