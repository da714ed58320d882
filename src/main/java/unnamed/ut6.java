/*
 * ConstraintLayout that inflates material_radial_view_group, uses a shape drawable as its
 * background, and places its children on circles around the circle_center view.
 * arrangeChildrenInCircle builds placement once inflation finishes, while addView and
 * onViewRemoved post updateRunnable to the view's Handler so that later changes are handled in a
 * later message.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.R$id;
import com.google.android.material.R$layout;
import com.google.android.material.R$styleable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ut6 extends ConstraintLayout {
    /**
     * Kept so setBackgroundColor can retint the drawable instead of replacing the background.
     */
    public final f85 shapeDrawable;
    public final SelectorRunnable updateRunnable;
    /**
     * Read from materialCircleRadius with a default of 0; level 2 children use 0.66 of it.
     */
    public int circleRadius;

    public ut6(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ut6(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        LayoutInflater.from(context).inflate(R$layout.material_radial_view_group, this);
        shapeDrawable = new f85();
        vx6 shapeModel = new vx6(0.5f);
        shapeDrawable.setShapeAppearanceModel(shapeDrawable.d.a.d(shapeModel));
        // Starts tinted with color int -1 until setBackgroundColor replaces the tint.
        shapeDrawable.r(ColorStateList.valueOf(-1));
        setBackground(shapeDrawable);
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R$styleable.RadialViewGroup, defStyle, 0);
        circleRadius = ta.getDimensionPixelSize(R$styleable.RadialViewGroup_materialCircleRadius, 0);
        updateRunnable = new SelectorRunnable(this, 0);
        // Recycled only after the radius has been read, because a TypedArray cannot be read after
        // recycle.
        ta.recycle();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        arrangeChildrenInCircle();
    }

    /**
     * Groups children by their material_clock_level tag, default 1, skipping circle_center and any
     * child tagged skip. Each group spreads evenly from angle 0: four children get 0, 90, 180 and
     * 270, three get 0, 120 and 240. With circleRadius 100, level 2 uses Math.round(66.0) = 66 and
     * every other level uses 100.
     */
    public void arrangeChildrenInCircle() {
        androidx.constraintlayout.widget.d constraintSet = new androidx.constraintlayout.widget.d();
        constraintSet.b(this);
        Map<Integer, List<View>> grouped = new HashMap<Integer, List<View>>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == R$id.circle_center) continue;
            if ("skip".equals(child.getTag())) continue;
            Integer level = (Integer) child.getTag(R$id.material_clock_level);
            if (level == null) level = 1;
            if (!grouped.containsKey(level)) {
                grouped.put(level, new ArrayList<View>());
            }
            grouped.get(level).add(child);
        }
        for (Map.Entry<Integer, List<View>> entry : grouped.entrySet()) {
            List<View> children = entry.getValue();
            int currentRadius = circleRadius;
            if (entry.getKey() == 2) {
                currentRadius = Math.round(circleRadius * 0.66f);
            }
            float angle = 0f;
            for (View child : children) {
                int viewId = child.getId();
                int centerId = R$id.circle_center;
                // Entries are keyed by view id, which is why addView gives id-less children a
                // generated id; an entry is created when the id has none.
                if (!constraintSet.c.containsKey(viewId)) {
                    constraintSet.c.put(viewId, new androidx.constraintlayout.widget.d.a());
                }
                androidx.constraintlayout.widget.d.b params = constraintSet.c.get(viewId).d;
                params.z = centerId;
                params.A = currentRadius;
                params.B = angle;
                angle += 360f / children.size();
            }
        }
        // The edited set is applied to this layout and requestLayout schedules a pass so the new
        // positions are used.
        constraintSet.a(this);
        setConstraintSet(null);
        requestLayout();
    }

    @Override
    public final void setBackgroundColor(int color) {
        shapeDrawable.r(ColorStateList.valueOf(color));
    }

    @Override
    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        Handler handler = getHandler();
        if (handler != null) {
            // Removing before posting leaves at most one pending copy, so several adds or removals
            // in one message run it once; with no handler, as when detached, nothing is posted.
            handler.removeCallbacks(updateRunnable);
            handler.post(updateRunnable);
        }
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child.getId() == View.NO_ID) {
            child.setId(View.generateViewId());
        }
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(updateRunnable);
            handler.post(updateRunnable);
        }
    }

}
