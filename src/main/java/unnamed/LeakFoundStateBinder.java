package unnamed;

import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.pro.R;

public final class LeakFoundStateBinder implements UnaryFunction {
    public final PasswordHackingFragment fragment;
    public final int leakCount;

    public LeakFoundStateBinder(PasswordHackingFragment fragment, int i) {
        this.fragment = fragment;
        this.leakCount = i;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutViewHolder binding = (LayoutViewHolder) obj;
        int stateCode = PasswordHackingFragment.stateCode;
        binding.extraTextE.setText(this.fragment.getString(R.string.password_hacking_title));
        // 0 is View.VISIBLE.
        binding.iconView.setVisibility(0);
        binding.rightContainer.setVisibility(0);
        TextView valueView = binding.valueView;
        // leakCount fills the description's format argument and is drawn in the not-done badge
        // color.
        valueView.setText(this.fragment.getString(R.string.password_hacking_leaks_found_description, Integer.valueOf(this.leakCount)));
        valueView.setTextColor(this.fragment.requireContext().getColor(R.color.color_badge_notdone));
        valueView.setVisibility(0);
        LottieAnimationView animationView = binding.animationView;
        animationView.setVisibility(0);
        animationView.r();
        // The animation view shows the failure image.
        animationView.setImageResource(R.drawable.password_threats_completed_failure);
        binding.container.setVisibility(0);
        // Runs after the container is shown and before the bottom-right actions are labelled.
        this.fragment.showWeakPasswordWarning(binding);
        binding.bottomRightContainer.setVisibility(0);
        binding.titleView.setText(this.fragment.getString(R.string.password_hacking_check_another_password));
        binding.captionView.setText(this.fragment.getString(R.string.next));
        return UnitResult.INSTANCE;
    }
}
