/*
 * Abstract constraint helper that records whether its XML attributes set android:visibility or
 * android:elevation. When attached to a ConstraintLayout parent it copies its own visibility to
 * each referenced view, and it adds its positive elevation to their translationZ. applyLayoutFeaturesInConstraintSet, setVisibility
 * and setElevation all hand the parent layout to applyLayoutFeatures. Changing visibility or elevation while inside
 * a ConstraintLayout therefore also goes through applyLayoutFeatures.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public abstract class VisibilityElevationHelper extends androidx.constraintlayout.widget.ConstraintHelper {
    /**
     * Set only by init when the attribute appears in XML; while both stay false, onAttachedToWindow
     * leaves the referenced views untouched.
     */
    public boolean applyVisibility;
    public boolean applyElevation;

    public VisibilityElevationHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty by default; subclasses may override it to measure the helper widget.
     */
    public void measureLayout(androidx.constraintlayout.solver.widgets.VirtualLayout widget, int widthMeasureSpec, int heightMeasureSpec) {
    }

    public final void applyLayoutFeaturesInConstraintSet(ConstraintLayout layout) {
        this.applyLayoutFeatures(layout);
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        // A helper created without attributes keeps both flags false.
        if (attrs != null) {
            TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
            int indexCount = array.getIndexCount();

            for(int i = 0; i < indexCount; ++i) {
                int index = array.getIndex(i);
                if (index == R.styleable.ConstraintLayout_Layout_android_visibility) {
                    this.applyVisibility = true;
                } else if (index == R.styleable.ConstraintLayout_Layout_android_elevation) {
                    this.applyElevation = true;
                }
            }

            // The TypedArray is recycled only after every index has been read.
            array.recycle();
        }

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.applyVisibility || this.applyElevation) {
            ViewParent parent = this.getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout layout = (ConstraintLayout)parent;
                int visibility = this.getVisibility();
                float elevation = this.getElevation();

                // Propagate this helper's visibility and elevation to the referenced views
                for(int i = 0; i < this.mCount; ++i) {
                    // Ids whose lookup in the layout yields no view are skipped.
                    int id = this.mIds[i];
                    View view = layout.getViewById(id);
                    if (view != null) {
                        if (this.applyVisibility) {
                            view.setVisibility(visibility);
                        }

                        // Elevation adds to the view's existing translationZ rather than replacing
                        // it: a view at 2 with helper elevation 4 ends at 6; zero or negative
                        // elevation changes nothing.
                        if (this.applyElevation && elevation > 0.0F) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void setElevation(float elevation) {
        // The parent is checked on every call; a helper outside a ConstraintLayout only changes
        // itself.
        super.setElevation(elevation);
        ViewParent parent = this.getParent();
        if (parent != null && parent instanceof ConstraintLayout) {
            this.applyLayoutFeatures((ConstraintLayout)parent);
        }

    }

    @Override
    public void setVisibility(int visibility) {
        // Same parent check as setElevation, so outside a ConstraintLayout only the helper's own
        // visibility changes.
        super.setVisibility(visibility);
        ViewParent parent = this.getParent();
        if (parent != null && parent instanceof ConstraintLayout) {
            this.applyLayoutFeatures((ConstraintLayout)parent);
        }

    }

}
