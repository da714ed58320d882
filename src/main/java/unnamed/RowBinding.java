/*
 * Holds the views of one row layout as typed final fields, all set once by the constructor, so a
 * RowBinding never changes after it is built. Alongside plain widgets it keeps two
 * NativeAdLayoutBinding instances and one NoPermissionsHintBinding for layouts nested in the row.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class RowBinding {

    /**
     * The root FrameLayout, passed first to the constructor.
     */
    public final FrameLayout rootView;

    /**
     * Container layouts of the row, grouped here by widget type rather than in constructor order.
     */
    public final RelativeLayout rowContainer;
    public final ConstraintLayout contentLayout;
    public final LinearLayout footerRow;

    /**
     * Eight LinearLayout rows; each field keeps exactly the object passed for the parameter of the
     * same name.
     */
    public final LinearLayout primaryRow;
    public final LinearLayout secondaryRow;
    public final LinearLayout leftRow;
    public final LinearLayout rightRow;
    public final LinearLayout actionRow;
    public final LinearLayout actionsRow;
    public final LinearLayout toggleRow;
    public final LinearLayout bottomRow;

    /**
     * Progress, list and animation views; none is checked for null, so a null argument stays null
     * in the field.
     */
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final LottieAnimationView animationView;

    /**
     * Eleven text fields, set only through the constructor since each is final.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView helperText;
    public final TextView captionText;
    public final TextView detailText;
    public final TextView summaryText;
    public final TextView valueText;
    public final TextView hintText;
    public final TextView footerText;
    public final TextView badgeText;
    public final TextView counterText;

    /**
     * Six image views, assigned in the same single pass as the rest.
     */
    public final ImageView iconView;
    public final ImageView thumbnailView;
    public final ImageView endIconView;
    public final ImageView chevronView;
    public final ImageView stateIconView;
    public final ImageView trailingIconView;

    public final SwitchCompat toggleSwitch;
    public final Space spacerView;

    /**
     * Two nested bindings of the same type: the first constructor argument of that type becomes
     * firstActionButton, the later one secondActionButton.
     */
    public final NativeAdLayoutBinding firstActionButton;
    public final NativeAdLayoutBinding secondActionButton;

    public final NoPermissionsHintBinding wrapper;

    /**
     * Parameters come in a different order from the field declarations and several share a type,
     * so arguments must follow this list exactly: swapping titleText and subtitleText, or any two
     * LinearLayouts, compiles without error and binds the wrong view.
     */
    public RowBinding(
            FrameLayout rootView,
            TextView titleText,
            LinearLayout footerRow,
            LinearLayout primaryRow,
            LottieAnimationView animationView,
            ImageView iconView,
            Space spacerView,
            TextView subtitleText,
            RelativeLayout rowContainer,
            ImageView thumbnailView,
            TextView helperText,
            NativeAdLayoutBinding firstActionButton,
            ProgressBar progressBar,
            TextView captionText,
            ImageView endIconView,
            LinearLayout secondaryRow,
            SwitchCompat toggleSwitch,
            ImageView chevronView,
            TextView detailText,
            TextView summaryText,
            LinearLayout leftRow,
            TextView valueText,
            TextView hintText,
            LinearLayout rightRow,
            TextView footerText,
            ConstraintLayout contentLayout,
            NativeAdLayoutBinding secondActionButton,
            ImageView stateIconView,
            NoPermissionsHintBinding wrapper,
            LinearLayout actionRow,
            LinearLayout actionsRow,
            RecyclerView recyclerView,
            LinearLayout toggleRow,
            TextView badgeText,
            ImageView trailingIconView,
            TextView counterText,
            LinearLayout bottomRow) {

        // Each assignment copies one parameter to the field of the same name; reordering these
        // lines changes nothing, but a renamed parameter must be matched here.
        this.rootView = rootView;
        this.rowContainer = rowContainer;
        this.contentLayout = contentLayout;
        this.footerRow = footerRow;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.animationView = animationView;

        this.primaryRow = primaryRow;
        this.secondaryRow = secondaryRow;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.actionRow = actionRow;
        this.actionsRow = actionsRow;
        this.toggleRow = toggleRow;
        this.bottomRow = bottomRow;

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.helperText = helperText;
        this.captionText = captionText;
        this.detailText = detailText;
        this.summaryText = summaryText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.badgeText = badgeText;
        this.counterText = counterText;

        this.iconView = iconView;
        this.thumbnailView = thumbnailView;
        this.endIconView = endIconView;
        this.chevronView = chevronView;
        this.stateIconView = stateIconView;
        this.trailingIconView = trailingIconView;

        this.toggleSwitch = toggleSwitch;
        this.spacerView = spacerView;

        this.firstActionButton = firstActionButton;
        this.secondActionButton = secondActionButton;

        this.wrapper = wrapper;
    }
}
