/*
 * Function0 that runs one of two click actions, chosen by variant, with first and second holding
 * the two objects that action needs. Variant 0 passes a contact's id to a contacts adapter's
 * item-click callback. Any other variant handles a close request on a paywall screen. Both paths
 * return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model.ContactModel;

public final class DispatchLambda implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;

    public DispatchLambda(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The casts rely on first and second matching the variant; a mismatched pairing
                // throws ClassCastException.
                ContactsAdapter adapter = (ContactsAdapter) this.first;
                ContactModel contact = (ContactModel) this.second;
                ((Function1) adapter.getOnItemClick()).invoke(contact.getId());
                return Unit.INSTANCE;
            default:
                WeekYearPaywallFragment fragment = (WeekYearPaywallFragment) this.first;
                ReviewsPaywallBinding binding = (ReviewsPaywallBinding) this.second;
                // The reference comparison drops the action when the fragment's current binding is
                // no longer the one captured, so a click from an old view has no effect.
                if (fragment.getBinding() != binding) {
                    return Unit.INSTANCE;
                }
                WeekYearPaywallViewModel viewModel = fragment.getViewModel();
                // Close is tracked and FinishStep emitted only if no event was emitted yet and no
                // purchase launch of the catalog is under way. Otherwise nothing happens.
                if (!viewModel.isPurchaseEventEmitted()) {
                    if (!viewModel.getCatalog().launchTracker.hasActiveAttempt()) {
                        viewModel.trackPaywallButton("close");
                        viewModel.emitUiEvent(WeekYearPaywallViewModel.UiEvent.FinishStep.INSTANCE);
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
