/*
 * Runs one of three deferred actions picked by the kind code set at construction, with the two
 * captured objects cast to what that kind expects. Kind 0 marks an app as trusted in the apps
 * list: it adds every checked item to a trusted list kept as JSON in shared preferences, then
 * re-sorts the adapter and resets its selection. Kind 1 opens a link in an external viewer and
 * tells the activity when that fails. Any other kind hands both objects to a static helper and
 * returns its result.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.zenbevex.superapp.pro.presentation.fragments.appsManager.adapter.AppsListAdapter$trustItem$type$1;
import com.google.gson.reflect.TypeToken;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

public final class ActionDispatcher2
    implements NoArgFunction
{

    /**
     * Picks the branch in invoke; 0 and 1 have their own branches and every other value falls to
     * the default.
     */
    public final int kind;

    /**
     * first and second are untyped and each branch casts them, so a mismatched pair throws
     * ClassCastException only when invoked.
     */
    public final Object first;

    public final Object second;

    public ActionDispatcher2(int i, Object obj, Object obj1)
    {
        kind = i;
        first = obj;
        second = obj1;
    }

    @Override
    public final Object invoke()
    {
        switch (kind)
        {
        case 0:
        {
            AppsManagerFragment fragment = (AppsManagerFragment)first;
            AppItem appItem = (AppItem)second;
            CleanupStats adapter = fragment.adapter;
            // With no adapter the method does nothing but return; the field is read again below
            // rather than reusing this local.
            if (adapter != null)
            {
                adapter.setSelectionMode(false);
            }
            CleanupStats currentAdapter = fragment.adapter;
            if (currentAdapter != null)
            {
                Context context = fragment.getContextOrThrow();
                AdHelper adhelper = fragment.gson;
                String fallback = "";
                // The tapped item is forced to checked, so it is saved even if it was not selected
                // in the list.
                appItem.checked = true;
                ArrayList trusted = new ArrayList();
                // Loads the stored trusted list; any exception while reading, parsing or adding is
                // swallowed, so the list then starts empty and the write below holds only the new
                // entries.
                try
                {
                    Type type = new AppsListAdapter$trustItem$type$1().b;
                    SharedPreferences preferences = context.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                    CompressionStats.INSTANCE.getClass();
                    String stored = preferences.getString("TRUSTED_LIST", "");
                    Object parsed = adhelper.fromJson(stored != null ? stored : fallback, new TypeToken<>(type));
                    trusted.addAll((Collection)parsed);
                }
                catch (Exception e) {}
                Iterable<AppItem> items = (Iterable)currentAdapter.items;
                ArrayList checkedItems = new ArrayList();
                // Collects checked items first, then appends each as a TRUSTED_APP entry;
                // duplicates are not filtered, so an app already stored is added again.
                for (AppItem item : items)
                {
                    if (item.checked)
                    {
                        checkedItems.add(item);
                    }
                }
                int size = checkedItems.size();
                int i = 0;
                while (i < size)
                {
                    AppItem item = (AppItem)checkedItems.get(i);
                    i++;
                    CompressionStats.INSTANCE.getClass();
                    trusted.add(new TrustedImage(item.appName, item.packageName, "TRUSTED_APP"));
                }
                // The whole list, old and new, is serialised and written back under the same key,
                // replacing the previous value.
                String json = adhelper.toJson(trusted);
                SharedPreferences preferences = context.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                CompressionStats.INSTANCE.getClass();
                PreferenceUtils.putString(preferences, "TRUSTED_LIST", json);
                // Sorts a mutable copy of the adapter's items with comparator 0, submits it and
                // notifies the listener, then clears selection state and refreshes every row.
                ArrayList sorted = CollectionUtils.toMutableList((Collection)currentAdapter.items);
                ListUtils.sortWith(sorted, new ItemComparator(0));
                currentAdapter.submitItems(sorted);
                currentAdapter.onItemsChanged.invoke(sorted);
                currentAdapter.selectionMode = false;
                currentAdapter.selectedItems.clear();
                currentAdapter.onSelectionCleared.invoke();
                currentAdapter.notifyDataSetChanged();
            }
            return VoidResult.INSTANCE;
        }
        case 1:
        {
            String url = (String)first;
            MainActivity activity = (MainActivity)second;
            int stable = MainActivity.stable;
            // A null or empty url goes straight to the failure callback without starting an
            // activity.
            if (url != null && url.length() > 0)
            {
                try
                {
                    Uri uri = Uri.parse(url);
                    // ACTION_VIEW lets the system choose a handler; when none exists startActivity
                    // throws ActivityNotFoundException, which is reported the same way as an empty
                    // url.
                    activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                }
                catch (ActivityNotFoundException activitynotfoundexception)
                {
                    activity.onLinkOpenFailed();
                }
            } else
            {
                activity.onLinkOpenFailed();
            }
            return VoidResult.INSTANCE;
        }
        default:
            // Both objects are cast and passed to the helper; a wrong pairing throws
            // ClassCastException.
            return ServiceProvider.a((UnityAdsModule)first, (ServicesRegistry)second);
        }
    }
}
