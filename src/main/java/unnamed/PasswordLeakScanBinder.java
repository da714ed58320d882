/*
 * Function1 whose kind chooses its behavior. Kind 0 resets the password-hacking screen binding to
 * its initial input state and fills in the last-check badge from values stored in
 * SharedPreferences. Any other kind forwards the target and argument to appopenad.b.a.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevex.superapp.pro.R;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PasswordLeakScanBinder implements Function1 {
    public final int kind;
    public final Object target;

    public PasswordLeakScanBinder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            // The target must be a PasswordHackingFragment and the argument a LayoutViewHolder,
            // otherwise the casts throw ClassCastException.
            case 0:
                {
                    PasswordHackingFragment passwordHackingFragment = (PasswordHackingFragment) this.target;
                    LayoutViewHolder bind = (LayoutViewHolder) arg;
                    TextView tvBadge = bind.lastCheckDate;
                    TextView tvSubtitleCheck = bind.lastCheckResult;
                    bind.title.setText(passwordHackingFragment.getString(R.string.password_hacking_title));
                    // The value 0 is View.VISIBLE, so each of these containers is shown.
                    bind.headerContent.setVisibility(0);
                    bind.resultsActionButtonsContainer.setVisibility(0);
                    bind.importantInfoContainer.setVisibility(0);
                    View importantCard = bind.importantInfoContainer;
                    importantCard.setVisibility(0);
                    ImageView ivImportantIcon = bind.importantIcon;
                    Context context = passwordHackingFragment.requireContext();
                    int white = R.color.white;
                    // The important-info icon and the important-info text are both set to white.
                    ivImportantIcon.setColorFilter(context.getColor(white));
                    TextView textView = bind.importantDescription;
                    textView.setTextColor(passwordHackingFragment.requireContext().getColor(white));
                    textView.setText(R.string.password_hacking_important_description);
                    // lastCheck stays null unless a check time has been stored, and null selects
                    // the "wasn't carried out" branch further down.
                    Triple lastCheck = null;
                    BaseFragment2.applyThemeTint(passwordHackingFragment, importantCard, null);
                    bind.inputContainer.setVisibility(0);
                    // The secondary button is labelled skip and the primary button start scan,
                    // which sets up the screen for a new scan.
                    bind.checkAnotherPasswordBtn.setText(passwordHackingFragment.getString(R.string.skip));
                    bind.nextBtn.setText(passwordHackingFragment.getString(R.string.password_hacking_start_scan));
                    EditText edPassword = bind.passwordInput;
                    Editable text = edPassword.getText();
                    // The text is cleared only when the field has an Editable, so a null text
                    // causes no error.
                    if (text != null) {
                        text.clear();
                    }
                    passwordHackingFragment.hasSeenIntro = false;
                    passwordHackingFragment.isNewUser = false;
                    // Input starts masked and the toggle icon starts as visibility_off, so the
                    // icon matches the masked state.
                    edPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    bind.passwordVisibilityToggle.setImageResource(R.drawable.ic_visibility_off);
                    passwordHackingFragment.withBinding(new InputHintStyler(false, false, "", passwordHackingFragment));
                    PasswordHackingViewModel passwordHackingViewModel = passwordHackingFragment.viewModel;
                    if (passwordHackingViewModel == null) {
                        // If viewModel was never set, UninitializedPropertyAccessException is
                        // thrown here and the throw null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Context safeContext = passwordHackingFragment.getSafeContext();
                    PasswordLeakPrefs leakPrefs = passwordHackingViewModel.leakPrefs;
                    SharedPreferences prefs = leakPrefs.prefs;
                    // A time of 0 counts as no check, whether the key is missing or a 0 was
                    // stored.
                    long lastCheckTime = prefs.getLong("PASSWORD_LEAKS_LAST_CHECK_TIME", 0L);
                    if (lastCheckTime != 0L) {
                        // The stored time is formatted as year.month.day, separated by dots, using
                        // the default locale and time zone.
                        String strFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(lastCheckTime));
                        // A missing result key is read as false, which means no leaks were found.
                        boolean leaksFound = prefs.getBoolean("PASSWORD_LEAKS_LAST_CHECK_RESULT", false);
                        String resultText;
                        if (leaksFound) {
                            resultText = safeContext.getString(R.string.password_hacking_leaks_found);
                        } else {
                            resultText = safeContext.getString(R.string.password_hacking_no_leaks_found);
                        }
                        // The Triple holds the last_check text with the formatted date, the result
                        // text, and the leak flag that picks the colour below.
                        lastCheck = new Triple<>(safeContext.getString(R.string.last_check, strFormat), resultText, leaksFound);
                    }
                    bind.lastCheckInfoContainer.setVisibility(0);
                    if (lastCheck != null) {
                        tvBadge.setText((CharSequence) lastCheck.getFirst());
                        tvSubtitleCheck.setText((CharSequence) lastCheck.getSecond());
                        int color;
                        // Leaks found selects the notdone colour and no leaks the done colour;
                        // both text views get the same colour.
                        if ((Boolean) lastCheck.getThird()) {
                            color = R.color.color_badge_notdone;
                        } else {
                            color = R.color.color_badge_done;
                        }
                        tvBadge.setTextColor(passwordHackingFragment.requireContext().getColor(color));
                        tvSubtitleCheck.setTextColor(passwordHackingFragment.requireContext().getColor(color));
                    } else {
                        // With no stored check, the badge shows last_check filled with the "wasn't
                        // carried out" text, the subtitle is emptied and both views use the
                        // inactive tab colour.
                        tvBadge.setText(passwordHackingFragment.getString(R.string.last_check,
                                passwordHackingFragment.getString(R.string.password_hacking_wasnt_carried_out)));
                        tvSubtitleCheck.setText("");
                        Context context2 = passwordHackingFragment.requireContext();
                        int inactiveColor = R.color.color_tabbar_content_non_active;
                        tvBadge.setTextColor(context2.getColor(inactiveColor));
                        tvSubtitleCheck.setTextColor(passwordHackingFragment.requireContext().getColor(inactiveColor));
                    }
                    return Unit.INSTANCE;
                }
            // Any kind other than 0 reaches this branch.
            default:
                return com.monetization.ads.mediation.appopenad.b.a((com.monetization.ads.mediation.appopenad.b) this.target,
                        (yads.np3) arg);
        }
    }
}
