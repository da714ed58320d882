/*
 * Given a WiFi security screen binding, switches it to the database-update success view. It sets
 * the title, status and continue texts from the fragment's strings, makes the result, status,
 * continue and animation parts visible, and starts the animation with the updated-database image.
 * Returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.pro.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class WifiSecurityUpdateHandler implements Function1 {
    public final WifiSecurityFragment fragment;

    public WifiSecurityUpdateHandler(WifiSecurityFragment wifiSecurityFragment) {
        this.fragment = wifiSecurityFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        WifiSecurityBinding wifiSecurityBinding = (WifiSecurityBinding) obj;
        // Fails with NullPointerException on a null binding before any view changes.
        wifiSecurityBinding.getClass();
        wifiSecurityBinding.titleText.setText(this.fragment.getString(R.string.wifi_security_title));
        // Visibility 0 is View.VISIBLE, and nothing here hides these parts again.
        wifiSecurityBinding.resultLayout.setVisibility(0);
        wifiSecurityBinding.resultIcon.setVisibility(0);
        wifiSecurityBinding.statusLayout.setVisibility(0);
        wifiSecurityBinding.statusTitle.setText(this.fragment.getString(R.string.wifi_security_database_update_success));
        // The description takes today's date, formatted as year.month.day with dots in the default
        // locale, as its format argument.
        wifiSecurityBinding.statusDescription.setText(this.fragment.getString(R.string.wifi_security_database_update_success_description, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date())));
        wifiSecurityBinding.continueLayout.setVisibility(0);
        wifiSecurityBinding.continueButton.setText(this.fragment.getString(R.string.cont));
        LottieAnimationView lottieAnimationView = wifiSecurityBinding.animationView;
        lottieAnimationView.setVisibility(0);
        lottieAnimationView.playAnimation();
        lottieAnimationView.setImageResource(R.drawable.wifi_db_updated);
        return Unit.INSTANCE;
    }
}
