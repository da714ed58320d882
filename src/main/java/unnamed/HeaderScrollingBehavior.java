/*
 * Measures and positions a CoordinatorLayout child relative to a header AppBarLayout that
 * subclasses locate through findAppBarLayout. Measuring gives a MATCH_PARENT or WRAP_CONTENT child
 * the available height plus getHeaderHeight, less the header's own height.
 * SearchBar.ScrollingViewBehavior keeps the full height and is translated up by the header
 * instead. Layout places the child by gravity in a rect starting at the header's bottom, lifts it
 * by a share of verticalOffset set by getOverlapRatio, and records the gap in lastOffset. Both
 * passes defer to the coordinator when no header is found.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.ArrayList;

/**
 * Lays out a view below the AppBarLayout found among its dependencies.
 */
public abstract class HeaderScrollingBehavior extends OffsetBehavior<View> {
  public final Rect headerBounds = new Rect();
  public final Rect childBounds = new Rect();
  /**
   * Upper bound on how far layoutChild lifts the child; zero disables the shift.
   */
  public int verticalOffset;

  /**
   * Distance between the child's top and the header's bottom after the last layout.
   */
  public int lastOffset = 0;

  // Height added to the space available below the header
  public int getHeaderHeight(View header) {
    // The default adds the header's full measured height, which onMeasureChild then subtracts
    // again, leaving the child exactly the available height.
    return header.getMeasuredHeight();
  }

  // Measures a MATCH_PARENT or WRAP_CONTENT child with the height left beside the header
  @Override
  public final boolean onMeasureChild(
      CoordinatorLayout coordinatorLayout,
      View child,
      int parentWidthMeasureSpec,
      int widthUsed,
      int parentHeightMeasureSpec,
      int heightUsed) {
    int childLpHeight = child.getLayoutParams().height;
    // A child with a fixed height is left to the coordinator's default measuring, signalled by
    // returning false.
    if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
      View appBarLayout = findAppBarLayout((ArrayList) coordinatorLayout.getDependencies(child));
      if (appBarLayout != null) {
        int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        // A spec size of zero falls back to the coordinator's current height; otherwise, a header
        // that fits system windows has both insets added back, e.g. 1000 plus insets 50 and 30
        // gives 1080.
        if (availableHeight > 0) {
          if (appBarLayout.getFitsSystemWindows()) {
            WindowInsetsCompat lastInsets = coordinatorLayout.getLastWindowInsets();
            if (lastInsets != null) {
              availableHeight += lastInsets.getSystemWindowInsetTop() + lastInsets.getSystemWindowInsetBottom();
            }
          }
        } else {
          availableHeight = coordinatorLayout.getHeight();
        }

        // Example: 1080 available and a 200 px header give 1280 here and 1080 after the
        // subtraction below; the SearchBar behavior keeps 1280 and is shifted up 200.
        int height = availableHeight + getHeaderHeight(appBarLayout);

        // find how high the AppBarLayout is
        int headerHeight = appBarLayout.getMeasuredHeight();
        if (this instanceof SearchBar.ScrollingViewBehavior) {
          // set the translationY so it's pushed above
          child.setTranslationY(-headerHeight);
        } else {
          // and reset it
          child.setTranslationY(0);

          // reduce the height of the child by the height of the header
          height -= headerHeight;
        }

        // MATCH_PARENT gets exactly this height and WRAP_CONTENT at most this height; returning
        // true tells the coordinator the child is measured.
        coordinatorLayout.onMeasureChild(
          child,
          parentWidthMeasureSpec,
          widthUsed,
          View.MeasureSpec.makeMeasureSpec(
            height,
            childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST
          ),
          heightUsed
        );
        return true;
      }
    }

    return false;
  }

  // When laying out the child, place it below the header
  @Override
  public final void layoutChild(
      CoordinatorLayout parent,
      View child,
      int layoutDirection) {
    // Find the header
    View header = findAppBarLayout((ArrayList) parent.getDependencies(child));
    if (header != null) {
      CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
      Rect parentContentRect = headerBounds;
      // The rect is as tall as the parent minus padding and margins but starts at the header's
      // bottom, so it runs past the parent's bottom edge, e.g. parent 1000 and header bottom 200
      // give 200..1200.
      parentContentRect.set(
        parent.getPaddingLeft() + lp.leftMargin,
        header.getBottom() + lp.topMargin,
        parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
        parent.getHeight() + header.getBottom() - parent.getPaddingBottom() - lp.bottomMargin
      );
      WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
      if (parentInsets != null
        && parent.getFitsSystemWindows()
        && !child.getFitsSystemWindows()) {
        // The parent handles insets but the child doesn't: keep it clear of them horizontally
        parentContentRect.left += parentInsets.getSystemWindowInsetLeft();
        parentContentRect.right -= parentInsets.getSystemWindowInsetRight();
      }

      // Get the child's gravity, if it doesn't have a set gravity default to top-start
      int absoluteGravity = lp.gravity;
      if (absoluteGravity == 0) {
        absoluteGravity = Gravity.TOP | Gravity.START;
      }

      Rect out = childBounds;
      Gravity.apply(absoluteGravity, child.getMeasuredWidth(), child.getMeasuredHeight(), parentContentRect, out, layoutDirection);

      // Get the offset and apply it to the top and bottom
      int offset = this.verticalOffset != 0 ? MathUtils.clamp((int) (getOverlapRatio(header) * verticalOffset), 0, verticalOffset) : 0;

      // layout
      child.layout(out.left, out.top - offset, out.right, out.bottom - offset);
      // Measured from the gravity-placed top before the offset is subtracted, so lastOffset
      // excludes the verticalOffset shift.
      lastOffset = out.top - header.getBottom();
    } else {
      // No header: fall back to the default layout
      parent.onLayoutChild(child, layoutDirection);
      lastOffset = 0;
    }
  }

  public HeaderScrollingBehavior() {
  }

  public HeaderScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
  }

  /**
   * Chooses the header from the list the coordinator supplies for the child; returning null makes
   * both passes use the default handling.
   */
  public abstract AppBarLayout findAppBarLayout(ArrayList parent);

  /**
   * Fraction of verticalOffset by which the child is shifted up; 1 by default.
   */
  public float getOverlapRatio(View header) {
    // Example: with verticalOffset 40, a ratio of 0.5 lifts the child 20; the result is clamped to
    // 0..verticalOffset.
    return 1.0f;
  }
}
