/*
 * One-argument callback whose work depends on kind: 0 updates the apps screen's found-items
 * counter, 1 fills in the email leak detail view, 2 renders a memory-analysis holder, 3 checks
 * whether a file is in a trusted-image list, and any other kind wraps a value read from the
 * payload in a TimeValue. Each branch casts the captured payload and the call argument to its own
 * types. The counter branch guards every view access against a missing binding, an absent view or
 * a destroyed view lifecycle, and sends each skip and error to analytics instead of throwing.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.pro.R;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class DispatchLambda2
    implements Function1
{
    public final Object payload;
    /**
     * Set at construction; the convenience constructor below fixes it to 1.
     */
    public final int kind;

    public DispatchLambda2(Object obj, int i)
    {
        kind = i;
        payload = obj;
    }

    /**
     * bindingFragment is accepted but not stored; only the leak becomes the payload.
     */
    public DispatchLambda2(EmailLeak emailLeak, BindingFragment bindingFragment)
    {
        kind = 1;
        payload = emailLeak;
    }

    @Override
    public final Object invoke(Object obj)
    {
        int i = kind;
        Object obj1 = payload;
        switch (i)
        {
        default:
        {
            com.moloco.sdk.internal.publisher.s0 publisher = (com.moloco.sdk.internal.publisher.s0)obj1;
            ((Long)obj).getClass();
            long l = publisher.k.a();
            return new TimeValue(l);
        }

        case 3: // '\003'
        {
            List list = (List)obj1;
            File file = (File)obj;
            String name = file.getName();
            String path = file.getPath();
            CompressionStats.INSTANCE.getClass();
            // Builds the name, path and TRUSTED_IMAGE triple a stored entry would hold and asks
            // the list's contains, which compares entries with equals.
            return list.contains(new TrustedImage(name, path, "TRUSTED_IMAGE"));
        }

        case 1: // '\001'
        {
            EmailLeak leak = (EmailLeak)obj1;
            FragmentEmailLeakDetailBinding binding = (FragmentEmailLeakDetailBinding)obj;
            int stable = BindingFragment.stable;
            TextView breachDateText = binding.breachDateValue;
            TextView domainText = binding.domainValue;
            binding.title.setText(R.string.email_hacking_title);
            View domainLabel = binding.domainLabel;
            String domain = leak.domain;
            String description = leak.description;
            String breachDate = leak.breachDate;
            // 0 is View.VISIBLE and 8 is View.GONE; the domain label and value show only for a
            // non-empty domain, and a null domain is set as empty text.
            domainLabel.setVisibility(domain != null && domain.length() != 0 ? 0 : 8);
            domainText.setVisibility(domain != null && domain.length() != 0 ? 0 : 8);
            domainText.setText(domain == null ? "" : domain);
            binding.breachDateLabel.setVisibility(breachDate != null && breachDate.length() != 0 ? 0 : 8);
            breachDateText.setVisibility(breachDate != null && breachDate.length() != 0 ? 0 : 8);
            breachDateText.setText(breachDate == null ? "" : breachDate);
            List<String> dataClasses = leak.dataClasses;
            View dataClassesLabel = binding.compromisedDataContainer;
            Collection<String> collection = dataClasses;
            // The compromised-data block hides for a null or empty list; otherwise each entry
            // becomes its own bullet line, so [Emails, Passwords] gives two lines. A limit of -1
            // means no truncation, so the "..." marker never appears.
            dataClassesLabel.setVisibility(collection != null && !collection.isEmpty() ? 0 : 8);
            if (collection != null && !collection.isEmpty())
            {
                binding.compromisedDataList.setText(CollectionsKt.joinToString((Iterable)dataClasses, "\n", "", "", -1, "...", (Function1<String, CharSequence>) item -> "\u2022 " + item));
            }
            // The description block shows only for a non-empty description.
            binding.descriptionContainer.setVisibility(description != null && description.length() != 0 ? 0 : 8);
            if (description != null && description.length() != 0)
            {
                TextView descriptionText = binding.descriptionText;
                // strip HTML tags and decode the common entities
                Pattern pattern = Pattern.compile("<[^>]*>");
                // The pattern removes everything from a '<' to the next '>', so "a <b>bold</b>
                // word" becomes "a bold word".
                String stripped = pattern.matcher(description).replaceAll("");
                // Tags are stripped before entities are decoded, so "&lt;b&gt;" shows as literal
                // "<b>". &amp; is decoded last, so "&amp;lt;" ends up as "&lt;".
                descriptionText.setText(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(stripped, "&nbsp;", " ", false), "&lt;", "<", false), "&gt;", ">", false), "&quot;", "\"", false), "&#39;", "'", false), "&amp;", "&", false));
            }
            return Unit.INSTANCE;
        }

        case 2: // '\002'
        {
            MemoryAnalysisFragment fragment = (MemoryAnalysisFragment)obj1;
            DelegateHolder2 holder = (DelegateHolder2)obj;
            int stable = MemoryAnalysisFragment.INITIAL_STATE;
            // The holder is null-checked before the fragment renders it.
            holder.getClass();
            fragment.render(holder);
            return Unit.INSTANCE;
        }

        case 0: // '\0'
        {
            AppsManagerFragment fragment = (AppsManagerFragment)obj1;
            Integer count = (Integer)obj;
            int stable = AppsManagerFragment.NO_FLAGS;
            FragmentBinding binding;
            // If the binding getter throws, the error is logged and sent as binding_getter_error
            // and the binding is treated as absent, so the method goes on to the skip path instead
            // of throwing.
            try
            {
                binding = fragment.getBinding();
            }
            catch (Exception e)
            {
                ErrorLogger.log(AppsManagerFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                String simpleName = AppsManagerFragment.class.getSimpleName();
                Pair fragmentParam = new Pair<>("fragment", simpleName);
                String message = e.getMessage();
                String error = message == null ? "unknown" : message;
                // Event parameters: the fragment class name, the message ("unknown" when null),
                // the exception class name and the full stack trace.
                Pair[] params = new Pair[4];
                params[0] = fragmentParam;
                params[1] = new Pair<>("error", error);
                params[2] = new Pair<>("error_type", e.getClass().getSimpleName());
                params[3] = new Pair<>("stackTrace", Log.getStackTraceString(e));
                tracker.logEvent("binding_getter_error", MapsKt.mapOf(params));
                binding = null;
            }
            boolean viewPresent;
            if (fragment.getView() != null)
            {
                viewPresent = true;
            } else
            {
                viewPresent = false;
            }
            // The counter is written only when both a binding and a root view exist.
            if (binding != null && viewPresent)
            {
                Lifecycle.State state = null;
                try
                {
                    // If reading the view lifecycle throws, state stays null and is handled like a
                    // destroyed lifecycle.
                    state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                }
                catch (Exception e) {}
                // Any state other than DESTROYED allows the update.
                if (state != null && state != Lifecycle.State.DESTROYED)
                {
                    try
                    {
                        TextView foundText = binding.getFoundItemsCount();
                        String found = fragment.getString(R.string.found);
                        String items = fragment.getString(R.string.items);
                        // With labels "Found" and "items" and a count of 12 the text is "Found: 12
                        // items"; a null count prints as "null".
                        foundText.setText(found + ": " + count + " " + items);
                    }
                    catch (Exception e)
                    {
                        ErrorLogger.log(AppsManagerFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                        AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                        String simpleName = AppsManagerFragment.class.getSimpleName();
                        Pair fragmentParam = new Pair<>("fragment", simpleName);
                        String message = e.getMessage();
                        String error = message == null ? "unknown" : message;
                        Pair[] params = new Pair[4];
                        params[0] = fragmentParam;
                        params[1] = new Pair<>("error", error);
                        params[2] = new Pair<>("error_type", e.getClass().getSimpleName());
                        params[3] = new Pair<>("stackTrace", Log.getStackTraceString(e));
                        tracker.logEvent("binding_block_error", MapsKt.mapOf(params));
                    }
                } else
                {
                    // Reached with a binding and a view but a null or destroyed lifecycle, so
                    // binding_null and view_null are both "false" here.
                    WarningLogger.log(AppsManagerFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                    String simpleName = AppsManagerFragment.class.getSimpleName();
                    Pair fragmentParam = new Pair<>("fragment", simpleName);
                    Pair bindingParam = new Pair<>("binding_null", "false");
                    Pair viewParam = new Pair<>("view_null", String.valueOf(!viewPresent));
                    String stateName;
                    // An enum's name() is never null, so UNAVAILABLE appears only when the state
                    // could not be read.
                    if (state == null || (stateName = state.name()) == null)
                    {
                        stateName = "UNAVAILABLE";
                    }
                    tracker.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentParam, bindingParam, viewParam, new Pair<>("lifecycle_state", stateName)));
                }
            } else
            {
                // Skip path for a missing binding or view; both flags are reported.
                boolean hasBinding = binding != null;
                String simpleName = AppsManagerFragment.class.getSimpleName();
                WarningLogger.log("withBinding skipped (binding=" + hasBinding + ", viewPresent=" + viewPresent + ") in ", simpleName, "BaseFragment");
                AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                String fragmentName = AppsManagerFragment.class.getSimpleName();
                Pair fragmentParam = new Pair<>("fragment", fragmentName);
                Pair bindingParam = new Pair<>("binding_null", String.valueOf(binding == null));
                Pair viewParam = new Pair<>("view_null", String.valueOf(!viewPresent));
                String stateName;
                // The lifecycle is queried only when a view exists, since getViewLifecycleOwner
                // throws without one; a failed query keeps UNAVAILABLE.
                if (viewPresent)
                {
                    stateName = "UNAVAILABLE";
                    try
                    {
                        stateName = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                    }
                    catch (Exception e) {}
                } else
                {
                    stateName = "NO_VIEW";
                }
                tracker.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentParam, bindingParam, viewParam, new Pair<>("lifecycle_state", stateName)));
            }
            return Unit.INSTANCE;
        }
        }
    }
}
