/*
 * Bundles several parameterless click actions into one class: the constructor stores an owner and
 * a kind, and invoke casts the owner to the type that kind needs and runs that action. The actions
 * leave selection mode on the empty-folders list, go on from the junk result, go back on the
 * password screen, go back from a push screen and reset the video compression scan. Kind 4 and any
 * unmatched kind hand the owner to outside helpers.
 */
package unnamed;

import com.zenbevex.superapp.pro.presentation.customView.password.PasswordScreenView;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ClickSupplier implements bl3 {
    public final int kind;
    public final Object owner;

    public ClickSupplier(Object refObj, int kindValue) {
        this.kind = kindValue;
        this.owner = refObj;
    }

  @Override
  public final Object invoke() {
        int ctr = this.kind;
        Object ctxHolder = this.owner;

        switch (ctr) {
	    case 0:
                EmptyFoldersFragment fragment = (EmptyFoldersFragment) ctxHolder;
                FoldersAdapter adapter = fragment.getAdapter();
                if (adapter != null) {
                    adapter.setSelectionMode(false);
                }
                // The buttons are reset even when there is no adapter, so the screen leaves
                // selection mode either way.
                fragment.updateButtons(false);
                return gy8.a;

            case 1:
                JunkFragment junkFragment = (JunkFragment) ctxHolder;
                int requestCodeJunk = JunkFragment.classInitMarker;
                AnalyticsTracker.Companion.getInstance().logEvent("fake_junk_result_btn_next");
                // The event is logged before navigation, so it is recorded even if navigateToScans
                // throws.
                junkFragment.navigateToScans();
                return gy8.a;

            case 2:
                ((PasswordScreenView) ctxHolder).onBackClicked();
                return gy8.a;

            case 3:
                PushScreenFragment pushFragment = (PushScreenFragment) ctxHolder;
                PushScreenType setupType = PushScreenFragment.pushScreenType;

                AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                PushPayload nameTrigger = PushScreenFragment.triggerData;
                String pushName;
                // With no trigger data, or a trigger without a name, the name falls back to
                // shortcut_ plus startFrom; for example startFrom home gives shortcut_home. The
                // type below uses the same fallback.
                if (nameTrigger == null || (pushName = nameTrigger.getName()) == null) {
                    pushName = "shortcut_" + PushScreenFragment.startFrom;
                }
                PushPayload typeTrigger = PushScreenFragment.triggerData;
                String pushType;
                if (typeTrigger == null || (pushType = typeTrigger.getType()) == null) {
                    pushType = "shortcut_" + PushScreenFragment.startFrom;
                }

                // The event carries four pairs: push name, push type, the count from countSelected
                // and the action name of the current screen type.
                tracker.logEvent(
                    "push_screen_btn_back",
                    n65.h(
                        new o66<>("push_name", pushName),
                        new o66<>("push_type", pushType),
                        new o66<>("screen_number", PushScreenFragment.countSelected()),
                        new o66<>("push_action", PushScreenFragment.pushScreenType.getActionName())
                    )
                );

                // A missing view model is reported through ld4.i and ends in a throw, after the
                // analytics event has already been sent.
                BooleanStateViewModel vm = pushFragment.viewModel;
                if (vm == null) {
                    ld4.i("viewModel");
                    throw null;
                }
                NavigationViewModel.popToStart(vm);
                return gy8.a;

            case 4:
                return ServiceProvider.j2((ServicesRegistry) ctxHolder);

            case 5:
                VideoCompressionFragment vcf = (VideoCompressionFragment) ctxHolder;
                int limitClickFlag = VideoCompressionFragment.STABLE_MARKER;

                AnalyticsTracker.Companion.getInstance().logEvent("video_compression_btn_remove_limit");
                // Removing the limit runs resetScan right after the event is logged.
                vcf.resetScan();
                return gy8.a;

	    default:
                // Any kind not matched above is treated as a js2 owner.
                return yads.js2.a((yads.js2) ctxHolder);
        }
    }
}
