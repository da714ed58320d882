/*
 * Runs one of five deferred actions chosen by actionType, using a target and payload fixed at
 * construction. The branches clear a stored ad reference, pass an app item to the paywall check,
 * record a quiz answer and refresh the quiz, hand a module and registry to an external provider,
 * or cut the path out of a URL.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.zenbevex.superapp.pro.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ActionRunner implements Function0 {

    public final int actionType;
    public final Object target;
    public final Object payload;

    public ActionRunner(int actionType, Object target, Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {

        switch (actionType) {

            case 0: {
                AdMobAdapter adapter = (AdMobAdapter) target;
                Object ad = payload;

                // Compared by identity: the field is cleared only if it still holds this very ad,
                // so a different ad stored later is left in place.
                if (adapter.appOpenAd == ad) {
                    adapter.appOpenAd = null;
                }

                return Unit.INSTANCE;
            }

            case 1: {
                DangerousAppsFragment fragment = (DangerousAppsFragment) target;
                AppItem request = (AppItem) payload;
                // The item is not acted on here; it is wrapped in a FragmentAction of kind 1 and
                // given to showPaywallIfNeeded.
                fragment.showPaywallIfNeeded(new FragmentAction(1, fragment, request));
                return Unit.INSTANCE;
            }

            case 2: {
                OnboardingQuizFragment quiz = (OnboardingQuizFragment) target;

                OnboardingQuizFragment.Option option = (OnboardingQuizFragment.Option) payload;
                OnboardingQuizFragment.Question question = quiz.questions.get(quiz.currentStep.getNumber());

                LinkedHashMap answers = quiz.selectedAnswers;
                Integer step = quiz.currentStep.getNumber();

                Set current = (Set) answers.get(step);
                // Answer sets are kept per step number and created on the first tap in that step.
                if (current == null) {
                    current = new LinkedHashSet();
                    answers.put(step, current);
                }

                int id = option.optionId;
                int textRes = option.textRes;

                // Computed before the set changes; in single selection, tapping the option already
                // chosen logs false even though it stays chosen.
                boolean selected = !current.contains(id);

                OnboardingQuizFragment.trackEvent("onboarding_quiz_btn_answer", new ParamPair[]{
                        new ParamPair<>("step", quiz.currentStep.key),
                        new ParamPair<>("answer", quiz.getResources().getResourceEntryName(textRes)),
                        new ParamPair<>("selected", String.valueOf(selected))
                });

                quiz.trackButtonClick("answer",
                        new ParamPair<>("answer", quiz.getResources().getResourceEntryName(textRes))
                );

                // Single selection replaces the set: {2} then tapping 5 gives {5}. Multi selection
                // toggles: {2} then tapping 2 gives {}, tapping 5 gives {2, 5}.
                if (question.singleSelection) {
                    current.clear();
                    current.add(id);
                } else {
                    if (current.contains(id)) {
                        current.remove(id);
                    } else {
                        current.add(id);
                    }
                }

                quiz.updateOptionSelection();
                quiz.updateButtonState();

                return Unit.INSTANCE;
            }

            case 3:
                return ServiceProvider.z0((UnityAdsModule) target, (ServicesRegistry) payload);

            default: {
                ArrayList slashIndices = (ArrayList) target;
                UrlInfo req = (UrlInfo) payload;

                String pathBuilder = req.url;

                // Only the list's emptiness is read; an empty list returns an empty path before
                // the URL is scanned.
                if (slashIndices.isEmpty()) return "";

                // The path starts at the first '/' after "scheme://".
                int start = TextUtils2.indexOfChar(pathBuilder, '/', req.protocol.name.length() + 3, 4);

                if (start == -1) {
                    return "";
                }

                int end = TextUtils2.indexOfAny(pathBuilder, new char[]{'?', '#'}, start, false);
                return end == -1 ? pathBuilder.substring(start) : pathBuilder.substring(start, end);
            }

        }
    }

}
