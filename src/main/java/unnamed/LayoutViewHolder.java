package unnamed;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Immutable holder for the views of one layout. The root FrameLayout is accepted by the
 * constructor but not kept.
 */
public final class LayoutViewHolder {
    public final LottieAnimationView animationView;
    public final ImageView iconView;
    public final LinearLayout container;
    public final TextView subtitleView;
    public final ProgressBar progressBar;
    public final TextView hintView;
    public final LinearLayout footerContainer;
    public final LinearLayout extraContainer2;
    public final TextView valueView;
    public final ImageView counterView;
    public final LinearLayout extraContainer;
    public final LinearLayout buttonContainer;
    public final TextView buttonText;
    public final LinearLayout checkContainer;
    public final TextView arrowView;
    public final TextView extraTextD;
    public final TextView extraTextA;
    public final RelativeLayout headerLayout;
    public final TextView statusView;
    public final LinearLayout editContainer;
    public final EditText inputField;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final LinearLayout bottomLeftContainer;
    public final LinearLayout bottomRightContainer;
    public final TextView extraTextE;
    public final LinearLayout leftContainer;
    public final TextView badgeView;
    public final TextView extraTextB;
    public final LinearLayout rightContainer;
    public final TextView captionView;
    public final TextView extraTextC;
    public final TextView extraTextF;

    /**
     * The 34 arguments are positional, and many share a type. Swapping two TextViews or two
     * LinearLayouts still compiles but binds the wrong views.
     */
    public LayoutViewHolder(FrameLayout root, LottieAnimationView animationView, ImageView iconView, LinearLayout container, TextView subtitleView, ProgressBar progressBar, TextView hintView, LinearLayout footerContainer, LinearLayout extraContainer2, TextView valueView, ImageView counterView, LinearLayout extraContainer, LinearLayout buttonContainer, TextView buttonText, LinearLayout checkContainer, TextView arrowView, TextView extraTextD, TextView extraTextA, RelativeLayout headerLayout, TextView statusView, LinearLayout editContainer, EditText inputField, ImageView startIcon, ImageView endIcon, LinearLayout bottomLeftContainer, LinearLayout bottomRightContainer, TextView extraTextE, LinearLayout leftContainer, TextView badgeView, TextView extraTextB, LinearLayout rightContainer, TextView captionView, TextView extraTextC, TextView extraTextF) {
        // All fields are final and each is set exactly once. The assignment order here does not
        // need to match the declaration order.
        this.animationView = animationView;
        this.container = container;
        this.progressBar = progressBar;
        this.hintView = hintView;
        this.extraContainer2 = extraContainer2;
        this.extraContainer = extraContainer;
        this.extraTextD = extraTextD;
        this.extraTextA = extraTextA;
        this.editContainer = editContainer;
        this.iconView = iconView;
        this.valueView = valueView;
        this.buttonContainer = buttonContainer;
        this.statusView = statusView;
        this.buttonText = buttonText;
        this.footerContainer = footerContainer;
        this.badgeView = badgeView;
        this.checkContainer = checkContainer;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.counterView = counterView;
        this.bottomRightContainer = bottomRightContainer;
        this.inputField = inputField;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.subtitleView = subtitleView;
        this.bottomLeftContainer = bottomLeftContainer;
        this.arrowView = arrowView;
        this.extraTextE = extraTextE;
        this.extraTextB = extraTextB;
        this.captionView = captionView;
        this.extraTextC = extraTextC;
        this.headerLayout = headerLayout;
        this.extraTextF = extraTextF;
    }
}
