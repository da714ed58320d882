/*
 * Holds the views and nested bindings of one screen layout in 49 final fields. There is no logic:
 * each field is set once from the constructor argument of the same name and never reassigned, so
 * every reference must be gathered before construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.pro.presentation.customView.password.PasswordScreenView;

public final class LockScreenBinding {

    /**
     * The three RelativeLayout fields, eight LinearLayout rows, five ImageView icons and six
     * divider Views are plain framework views; apart from lottieView and passwordView, the other
     * 25 fields are nested binding or holder objects.
     */
    public final RelativeLayout rootLayout;
    public final ToolbarBinding toolbarBinding;
    public final HeaderBinding headerBinding;
    public final RelativeLayout contentLayout;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final TitleBinding titleBinding;
    public final KeypadBinding keypadBinding;
    /**
     * A LottieAnimationView held directly, separate from the one reachable through animatedText.
     */
    public final LottieAnimationView lottieView;
    public final DotsBinding dotsBinding;
    public final BottomBinding bottomBinding;
    public final FirstButtonBinding button1Binding;
    public final SecondButtonBinding button2Binding;
    public final ThirdButtonBinding button3Binding;
    public final FourthButtonBinding button4Binding;
    /**
     * Starts the first of five row, icon and divider groups (key, footer, password, animated,
     * status); only the key group carries a second divider.
     */
    public final LinearLayout keyRow;
    public final ImageView keyIcon;
    public final View keyDivider;
    public final View keyDivider2;
    public final KeyBinding keyBinding;
    public final KeyPanelBinding keyPadBinding;
    public final RelativeLayout footerLayout;
    public final LinearLayout footerRow;
    public final ImageView footerIcon;
    public final View footerDivider;
    public final DialogBinding dialogBinding;
    public final DialogButtonsBinding dialogButtonsBinding;
    public final SecondDialogBinding dialogBinding2;
    /**
     * The only field typed as a custom view from the app's own view package.
     */
    public final PasswordScreenView passwordView;
    public final LinearLayout passwordRow;
    public final ImageView passwordIcon;
    public final View passwordDivider;
    /**
     * Typed AdViewHolder, unlike passwordBinding2 and passwordBinding3, which have their own
     * binding types.
     */
    public final AdViewHolder passwordBinding;
    public final SecondPasswordBinding passwordBinding2;
    public final ThirdPasswordBinding passwordBinding3;
    /**
     * AnimatedTextHolder pairs a LottieAnimationView with a TextView, both reached through this
     * one field.
     */
    public final AnimatedTextHolder animatedText;
    public final LinearLayout animatedRow;
    public final ImageView animatedIcon;
    public final View animatedDivider;
    public final StatusBinding statusBinding;
    public final SecondStatusBinding statusBinding2;
    public final ThirdStatusBinding statusBinding3;
    public final LinearLayout statusRow;
    public final ImageView statusIcon;
    public final View statusDivider;
    /**
     * Typed ItemViewHolder, while the other five status bindings each have a dedicated binding
     * type.
     */
    public final ItemViewHolder statusBinding4;
    public final FifthStatusBinding statusBinding5;
    public final SixthStatusBinding statusBinding6;

    /**
     * Arguments are positional and many share a type, so swapping two LinearLayout, ImageView,
     * View or RelativeLayout arguments still compiles but wires the wrong view to a field. No
     * argument is checked for null; a null is stored as given.
     */
    public LockScreenBinding(RelativeLayout rootLayout, ToolbarBinding toolbarBinding, HeaderBinding headerBinding, RelativeLayout contentLayout, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, TitleBinding titleBinding, KeypadBinding keypadBinding, LottieAnimationView lottieView, DotsBinding dotsBinding, BottomBinding bottomBinding, FirstButtonBinding button1Binding, SecondButtonBinding button2Binding, ThirdButtonBinding button3Binding, FourthButtonBinding button4Binding, LinearLayout keyRow, ImageView keyIcon, View keyDivider, View keyDivider2, KeyBinding keyBinding, KeyPanelBinding keyPadBinding, RelativeLayout footerLayout, LinearLayout footerRow, ImageView footerIcon, View footerDivider, DialogBinding dialogBinding, DialogButtonsBinding dialogButtonsBinding, SecondDialogBinding dialogBinding2, PasswordScreenView passwordView, LinearLayout passwordRow, ImageView passwordIcon, View passwordDivider, AdViewHolder passwordBinding, SecondPasswordBinding passwordBinding2, ThirdPasswordBinding passwordBinding3, AnimatedTextHolder animatedText, LinearLayout animatedRow, ImageView animatedIcon, View animatedDivider, StatusBinding statusBinding, SecondStatusBinding statusBinding2, ThirdStatusBinding statusBinding3, LinearLayout statusRow, ImageView statusIcon, View statusDivider, ItemViewHolder statusBinding4, FifthStatusBinding statusBinding5, SixthStatusBinding statusBinding6) {
        // Assignments follow declaration order one to one; adding a view means adding a field, a
        // parameter and an assignment in matching positions.
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.headerBinding = headerBinding;
        this.contentLayout = contentLayout;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.titleBinding = titleBinding;
        this.keypadBinding = keypadBinding;
        this.lottieView = lottieView;
        this.dotsBinding = dotsBinding;
        this.bottomBinding = bottomBinding;
        this.button1Binding = button1Binding;
        this.button2Binding = button2Binding;
        this.button3Binding = button3Binding;
        this.button4Binding = button4Binding;
        this.keyRow = keyRow;
        this.keyIcon = keyIcon;
        this.keyDivider = keyDivider;
        this.keyDivider2 = keyDivider2;
        this.keyBinding = keyBinding;
        this.keyPadBinding = keyPadBinding;
        this.footerLayout = footerLayout;
        this.footerRow = footerRow;
        this.footerIcon = footerIcon;
        this.footerDivider = footerDivider;
        this.dialogBinding = dialogBinding;
        this.dialogButtonsBinding = dialogButtonsBinding;
        this.dialogBinding2 = dialogBinding2;
        this.passwordView = passwordView;
        this.passwordRow = passwordRow;
        this.passwordIcon = passwordIcon;
        this.passwordDivider = passwordDivider;
        this.passwordBinding = passwordBinding;
        this.passwordBinding2 = passwordBinding2;
        this.passwordBinding3 = passwordBinding3;
        this.animatedText = animatedText;
        this.animatedRow = animatedRow;
        this.animatedIcon = animatedIcon;
        this.animatedDivider = animatedDivider;
        this.statusBinding = statusBinding;
        this.statusBinding2 = statusBinding2;
        this.statusBinding3 = statusBinding3;
        this.statusRow = statusRow;
        this.statusIcon = statusIcon;
        this.statusDivider = statusDivider;
        this.statusBinding4 = statusBinding4;
        this.statusBinding5 = statusBinding5;
        this.statusBinding6 = statusBinding6;
    }

}
