/*
 * Bundles already-inflated views so callers reach each one through a typed final field instead of
 * repeated lookups. The object only stores references and never creates, inflates or changes
 * views.
 */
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
 * Immutable holder for the views of the password leaks layout (fragment_password_hacking), one
 * field per view id, and its root FrameLayout.
 */
public final class LayoutViewHolder {
    /**
     * Root of the held views and the constructor's first argument. It is the only FrameLayout
     * field.
     */
    public final FrameLayout root;
    public final LottieAnimationView animationView;
    /**
     * Buttons here come in two view types: backBtn is an ImageView, while checkAnotherPasswordBtn,
     * navBigActionBtn and nextBtn are TextViews. Code using these fields can therefore rely only
     * on TextView or ImageView APIs without a cast.
     */
    public final ImageView backBtn;
    public final LinearLayout badNewsContainer;
    public final TextView checkAnotherPasswordBtn;
    /**
     * cleanStatusProgressBar is the only ProgressBar; its matching text is held in the separate
     * TextView cleanStatusProgressText.
     */
    public final ProgressBar cleanStatusProgressBar;
    public final TextView cleanStatusProgressText;
    public final LinearLayout goodNewsContainer;
    public final LinearLayout headerContent;
    public final TextView importantDescription;
    public final ImageView importantIcon;
    public final LinearLayout importantInfoContainer;
    public final LinearLayout inputContainer;
    public final TextView lastCheckDate;
    public final LinearLayout lastCheckInfoContainer;
    public final TextView lastCheckResult;
    public final TextView leakSummaryTitle;
    public final TextView navBigActionBtn;
    /**
     * navBigActionBtnContainer is a RelativeLayout, while every other field named as a container
     * is a LinearLayout.
     */
    public final RelativeLayout navBigActionBtnContainer;
    public final TextView nextBtn;
    public final LinearLayout notVeryGoodContainer;
    /**
     * passwordInput is the only EditText, so it is the one field that exposes user-editable text.
     * passwordInputErrorIcon and passwordVisibilityToggle, which follow it, are plain ImageViews.
     */
    public final EditText passwordInput;
    public final ImageView passwordInputErrorIcon;
    public final ImageView passwordVisibilityToggle;
    public final LinearLayout progressContainer;
    public final LinearLayout resultsActionButtonsContainer;
    public final TextView searchStatus;
    public final LinearLayout stepInfoContainer;
    public final TextView stepInfoDescription;
    public final TextView stepInfoTitle;
    public final LinearLayout successContainer;
    public final TextView successDescription;
    public final TextView successTitle;
    public final TextView title;

    /**
     * Takes all 34 views by position and stores each one in the field of the same name. Many
     * parameters share a type (TextView, LinearLayout, ImageView), so swapping two of them still
     * compiles, and callers must follow this exact parameter order. No argument is checked for
     * null.
     */
    public LayoutViewHolder(FrameLayout root, LottieAnimationView animationView, ImageView backBtn, LinearLayout badNewsContainer, TextView checkAnotherPasswordBtn, ProgressBar cleanStatusProgressBar, TextView cleanStatusProgressText, LinearLayout goodNewsContainer, LinearLayout headerContent, TextView importantDescription, ImageView importantIcon, LinearLayout importantInfoContainer, LinearLayout inputContainer, TextView lastCheckDate, LinearLayout lastCheckInfoContainer, TextView lastCheckResult, TextView leakSummaryTitle, TextView navBigActionBtn, RelativeLayout navBigActionBtnContainer, TextView nextBtn, LinearLayout notVeryGoodContainer, EditText passwordInput, ImageView passwordInputErrorIcon, ImageView passwordVisibilityToggle, LinearLayout progressContainer, LinearLayout resultsActionButtonsContainer, TextView searchStatus, LinearLayout stepInfoContainer, TextView stepInfoDescription, TextView stepInfoTitle, LinearLayout successContainer, TextView successDescription, TextView successTitle, TextView title) {
        // The assignments run in a different order from the parameters. That order has no effect,
        // since every final field is assigned exactly once before the constructor returns.
        this.root = root;
        this.animationView = animationView;
        this.badNewsContainer = badNewsContainer;
        this.cleanStatusProgressBar = cleanStatusProgressBar;
        this.cleanStatusProgressText = cleanStatusProgressText;
        this.headerContent = headerContent;
        this.importantInfoContainer = importantInfoContainer;
        this.leakSummaryTitle = leakSummaryTitle;
        this.navBigActionBtn = navBigActionBtn;
        this.notVeryGoodContainer = notVeryGoodContainer;
        this.backBtn = backBtn;
        this.importantDescription = importantDescription;
        this.inputContainer = inputContainer;
        this.nextBtn = nextBtn;
        this.lastCheckDate = lastCheckDate;
        this.goodNewsContainer = goodNewsContainer;
        this.stepInfoDescription = stepInfoDescription;
        this.lastCheckInfoContainer = lastCheckInfoContainer;
        this.stepInfoContainer = stepInfoContainer;
        this.successContainer = successContainer;
        this.importantIcon = importantIcon;
        this.resultsActionButtonsContainer = resultsActionButtonsContainer;
        this.passwordInput = passwordInput;
        this.passwordInputErrorIcon = passwordInputErrorIcon;
        this.passwordVisibilityToggle = passwordVisibilityToggle;
        this.checkAnotherPasswordBtn = checkAnotherPasswordBtn;
        this.progressContainer = progressContainer;
        this.lastCheckResult = lastCheckResult;
        this.searchStatus = searchStatus;
        this.stepInfoTitle = stepInfoTitle;
        this.successDescription = successDescription;
        this.successTitle = successTitle;
        this.navBigActionBtnContainer = navBigActionBtnContainer;
        this.title = title;
    }
}
