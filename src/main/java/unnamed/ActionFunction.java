/*
 * Packs three callbacks into one Function1, chosen by the kind passed to the constructor and
 * applied to the stored target. Kind 0 reads the argument as a Boolean and shows or hides the
 * progress of a MemoryAnalysisFragment. Kind 1 fills the header views of a LayoutViewHolder for a
 * PasswordHackingFragment. Any other kind passes the target and the Boolean argument to yads.qq1.b
 * and returns its result. Kinds 0 and 1 return Unit.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zenbevex.superapp.pro.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionFunction implements Function1 {
    public final int kind;
    public final Object target;

    public ActionFunction(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object target = this.target;
        // Target and argument are cast per kind, so a kind paired with the wrong target type fails
        // with ClassCastException when invoked.
        switch (i) {
            case 0:
                boolean visible = ((Boolean) obj).booleanValue();
                int i2 = MemoryAnalysisFragment.INITIAL_STATE;
                ((MemoryAnalysisFragment) target).setProgressVisible(visible);
                return Unit.INSTANCE;
            case 1:
                LayoutViewHolder layoutViewHolder = (LayoutViewHolder) obj;
                int i3 = PasswordHackingFragment.STATE_IDLE;
                PasswordHackingFragment passwordHackingFragment = (PasswordHackingFragment) target;
                layoutViewHolder.getClass();
                TextView textView = layoutViewHolder.importantDescription;
                View view = layoutViewHolder.importantInfoContainer;
                // scanMode 0 selects the database-update title; every other mode shows the plain
                // title.
                layoutViewHolder.title.setText(passwordHackingFragment.scanMode == 0 ? passwordHackingFragment.getString(R.string.password_hacking_database_update_title) : passwordHackingFragment.getString(R.string.password_hacking_title));
                layoutViewHolder.backBtn.setVisibility(8);
                layoutViewHolder.headerContent.setVisibility(0);
                layoutViewHolder.animationView.setVisibility(0);
                layoutViewHolder.progressContainer.setVisibility(0);
                // 8 is View.GONE and 0 is View.VISIBLE, so the important-info container appears
                // only in scan mode 0, the same mode the styling block below handles.
                view.setVisibility(passwordHackingFragment.scanMode != 0 ? 8 : 0);
                // Only mode 0 restyles the card: the icon tint and text colour become white, the
                // description is set, and then the theme tint is applied to the container.
                if (passwordHackingFragment.scanMode == 0) {
                    layoutViewHolder.importantIcon.setColorFilter(passwordHackingFragment.requireContext().getColor(R.color.white));
                    textView.setTextColor(passwordHackingFragment.requireContext().getColor(R.color.white));
                    textView.setText(R.string.password_hacking_info_card_description);
                    BaseFragment2.applyThemeTint(passwordHackingFragment, view, null);
                }
                return Unit.INSTANCE;
            default:
                return yads.qq1.b((yads.wq1) target, ((Boolean) obj).booleanValue());
        }
    }
}
