/*
 * One-argument callback whose kind, fixed at construction, picks both the target type and what is
 * done with the argument. Kind 0 resets an email-threats screen binding to its input state, kind 1
 * forwards a view state to a field of the publisher target, and any other kind hands the target
 * and the argument to a static helper.
 */
package unnamed;

import kotlin.Unit;
import com.zenbevex.superapp.pro.R;

public final class ViewStateAction implements OneArgFunction {
    public final int kind;
    public final Object target;

    public ViewStateAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int state;
        String title;
        switch (this.kind) {
            case 0:
                EmailThreatsFragment fragment = (EmailThreatsFragment) this.target;
                EmailHackingBinding show = (EmailHackingBinding) obj;
                show.getClass();
                // Mode 0 shows the database-update title, the important-info card and its
                // description; any other mode shows the plain title and hides the card.
                if (fragment.mode == 0) {
                    title = fragment.getString(R.string.email_hacking_database_update_title);
                } else {
                    title = fragment.getString(R.string.email_hacking_title);
                }
                show.getTitle().setText(title);
                // These are View visibility constants, 8 for GONE and 0 for VISIBLE: the progress
                // view hides, while the input, next button and last-check info show.
                show.getProgressContainer().setVisibility(8);
                show.getInputContainer().setVisibility(0);
                show.getNextBtn().setVisibility(0);
                show.getLastCheckInfoContainer().setVisibility(0);
                if (fragment.mode == 0) {
                    state = 0;
                } else {
                    state = 8;
                }
                show.getImportantInfoContainer().setVisibility(state);
                if (fragment.mode == 0) {
                    show.getImportantDescription().setText(R.string.email_hacking_info_card_description);
                }
                return Unit.INSTANCE;
            case 1:
                com.moloco.sdk.internal.publisher.s0 publisher = (com.moloco.sdk.internal.publisher.s0) this.target;
                com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a.a_2.c viewState = (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a.a_2.c) obj;
                // getClass throws NullPointerException on a null view state before it is passed
                // on.
                viewState.getClass();
                publisher.w.c(viewState);
                return Unit.INSTANCE;
            default:
                return yads.ur5.a((yads.ur5) this.target, (yads.nr5) obj);
        }
    }
}
