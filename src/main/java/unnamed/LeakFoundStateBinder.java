/*
 * Fills the password check screen for the state where leaks were found. It sets the title, shows
 * the header, back button, summary, animation and bad-news area, hands the weak password warning
 * to the fragment, and labels the two result buttons.
 */
package unnamed;

import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.pro.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LeakFoundStateBinder implements Function1 {
    public final PasswordHackingFragment fragment;
    public final int leakCount;

    public LeakFoundStateBinder(PasswordHackingFragment fragment, int i) {
        this.fragment = fragment;
        this.leakCount = i;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutViewHolder binding = (LayoutViewHolder) obj;
        int stateCode = PasswordHackingFragment.STATE_IDLE;
        binding.title.setText(this.fragment.getString(R.string.password_hacking_title));
        // Visibility 0 is View.VISIBLE; no view is hidden here, so views left visible by other
        // states stay as they were.
        binding.backBtn.setVisibility(0);
        binding.headerContent.setVisibility(0);
        TextView valueView = binding.leakSummaryTitle;
        // The stored leak count fills the description's format argument, and the text is coloured
        // with color_badge_notdone.
        valueView.setText(this.fragment.getString(R.string.password_hacking_leaks_found_description, Integer.valueOf(this.leakCount)));
        valueView.setTextColor(this.fragment.requireContext().getColor(R.color.color_badge_notdone));
        valueView.setVisibility(0);
        LottieAnimationView animationView = binding.animationView;
        animationView.setVisibility(0);
        animationView.playAnimation();
        animationView.setImageResource(R.drawable.password_threats_completed_failure);
        binding.badNewsContainer.setVisibility(0);
        // The fragment adds the weak password warning to the same binding.
        this.fragment.showWeakPasswordWarning(binding);
        binding.resultsActionButtonsContainer.setVisibility(0);
        binding.checkAnotherPasswordBtn.setText(this.fragment.getString(R.string.password_hacking_check_another_password));
        binding.nextBtn.setText(this.fragment.getString(R.string.next));
        return Unit.INSTANCE;
    }
}
