/*
 * A Function0 that dispatches on kind to one of seven deferred actions on a stored target. The
 * cases read the empty-folders delete state, build a coroutine context for an HTTP engine, trust
 * the selected junk items, toggle select-all for screenshots, look up a service, start video
 * compression, or delegate. The junk case reads a JSON trusted list from shared preferences,
 * appends the selected items, and writes the list back. It then re-sorts and resets the adapter
 * and pushes a copy of the items to the view model.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.zenbevex.superapp.pro.presentation.fragments.emptyFolders.EmptyFoldersViewModel;
import com.zenbevex.superapp.pro.presentation.fragments.junk.adapter.JunkListAdapter$trustSelectedItems$type$1;
import com.google.gson.reflect.TypeToken;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MultiCaseLambda implements Function0
{
    public final int kind;
    public final Object target;

    public MultiCaseLambda(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke()
    {
        int kind = this.kind;
        Object target = this.target;
        switch (kind)
        {
            case 0:
            {
                EmptyFoldersViewModel _viewModel = ((EmptyFoldersFragment)target).viewModel;
                // Reading the lateinit viewModel before it is set throws
                // UninitializedPropertyAccessException rather than returning null.
                if (_viewModel == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                else
                {
                    return _viewModel.deleteTask.state;
                }
            }

            case 1:
            {
                KtorEngine engine = (KtorEngine)target;
                RootJob rootJob = new RootJob(null);
                CoroutineErrorHandler.Key key = CoroutineErrorHandler.Key.INSTANCE;
                // The context joins a new root job, an error handler keyed by
                // CoroutineErrorHandler.Key, the engine's lazily held dispatcher and a coroutine
                // name. In Kotlin, each plus replaces any earlier element with the same key.
                return CoroutineContext.DefaultImpls.plus(rootJob, new KeyedErrorHandler(key))
                        .plus((TaskDispatcher)engine.dispatcher.getValue())
                        .plus(new CoroutineNameElement("ktor-android-context"));
            }

            case 2:
            {
                JunkFragment junkFragment = (JunkFragment)target;
                JunkAdapter junkAdapter = junkFragment.adapter;
                // With no adapter, the whole trust step is skipped, and so is the view-model sync
                // below it.
                if (junkAdapter != null)
                {
                    Context requireContext = junkFragment.requireContext();
                    JsonConverter jsonConverter = junkFragment.jsonConverter;
                    ArrayList selectedItems = junkAdapter.selectedItems;
                    // Trusting and re-sorting run only when something is selected, but the
                    // selection callbacks and refresh below run either way.
                    if (!selectedItems.isEmpty())
                    {
                        // Append the selected items to the trusted list stored in preferences
                        ArrayList<TrustedImage> list = new ArrayList<>();
                        // Any failure while reading or parsing the stored list is caught, which
                        // leaves the list empty, so the new entries are written as the whole list.
                        try
                        {
                            JunkListAdapter$trustSelectedItems$type$1 junkListAdapter$trustSelectedItems$type$1 = new JunkListAdapter$trustSelectedItems$type$1();
                            Type b = junkListAdapter$trustSelectedItems$type$1.b;
                            b.getClass();
                            SharedPreferences sharedPreferences = requireContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                            sharedPreferences.getClass();
                            CompressionStats.INSTANCE.getClass();
                            // A missing key reads as the empty string, and a null result is also
                            // turned into the empty string before parsing.
                            String s = sharedPreferences.getString("TRUSTED_LIST", "");
                            if (s == null)
                            {
                                s = "";
                            }
                            // The Type from the anonymous TypeToken subclass keeps the list's
                            // generic element type for the converter.
                            Object typedValue = jsonConverter.fromJson(s, new TypeToken(b));
                            // If parsing yields null, getClass throws, and the catch above absorbs
                            // it.
                            typedValue.getClass();
                            list.addAll((Collection)typedValue);
                        }
                        catch (Exception e)
                        {
                        }

                        ArrayList selected = new ArrayList();
                        // The selection is rebuilt from each item's selected flag rather than from
                        // selectedItems.
                        for (Object obj : junkAdapter.items)
                        {
                            if (((JunkItem)obj).selected)
                            {
                                selected.add(obj);
                            }
                        }
                        int index = 0;
                        int size = selected.size();
                        while (index < size)
                        {
                            JunkItem junkItem = (JunkItem)selected.get(index);
                            index++;
                            String name = junkItem.name;
                            String str = junkItem.source.getPath().toString();
                            str.getClass();
                            String parentPath = StringUtils.replace(str, junkItem.name, "", false);
                            CompressionStats.INSTANCE.getClass();
                            list.add(new TrustedImage(name, parentPath, "TRUSTED_FILE"));
                        }
                        // The merged list of old entries plus new ones is written back, so earlier
                        // trusted items are kept, and no duplicate check is made.
                        String json = jsonConverter.toJson(list);
                        SharedPreferences sharedPreferences2 = requireContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                        sharedPreferences2.getClass();
                        CompressionStats.INSTANCE.getClass();
                        PrefsWriter.putString(sharedPreferences2, "TRUSTED_LIST", json);
                        // The items are re-sorted with JunkItemComparator and replace the
                        // adapter's list; then selection mode ends and the selection set is
                        // cleared.
                        ArrayList items = CollectionUtils.toMutableList((Collection)junkAdapter.items);
                        ListSorting.sortWith(items, new JunkItemComparator());
                        junkAdapter.setItems(items);
                        junkAdapter.selectionMode = false;
                        selectedItems.clear();
                    }
                    // These run whenever an adapter exists, even with nothing selected, so
                    // listeners always hear that selection mode is off.
                    junkAdapter.onSelectionModeChanged.invoke(Boolean.FALSE);
                    junkAdapter.onSelectionChanged.invoke();
                    junkAdapter.notifyDataSetChanged();
                }
                // The adapter is read again so the view model receives the list as it stands after
                // the trust step.
                JunkAdapter currentAdapter = junkFragment.adapter;
                if (currentAdapter != null)
                {
                    JunkViewModel junkViewModel = junkFragment.viewModel;
                    if (junkViewModel == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    else
                    {
                        List<JunkItem> list = currentAdapter.items;
                        list.getClass();
                        // The view model receives a new ArrayList built from the adapter's items,
                        // not the adapter's own list object.
                        junkViewModel.mutableJunkItems.setValue(new ArrayList((Collection)list));
                        junkViewModel.updateTotals();
                    }
                }
                return Unit.INSTANCE;
            }

            case 3:
            {
                ScreenShotsFragment screenShotsFragment = (ScreenShotsFragment)target;
                ScreenShotsAdapter screenShotsAdapter = screenShotsFragment.adapter;
                if (screenShotsAdapter != null)
                {
                    List<ImageModel> list2 = screenShotsAdapter.items;
                    ArrayList arrayList = new ArrayList();
                    Iterator<ImageModel> it = list2.iterator();
                    while (it.hasNext())
                    {
                        ImageModel next = it.next();
                        // The first pass only counts selected items, and that count decides the
                        // direction of the toggle below.
                        if (next.selected)
                        {
                            arrayList.add(next);
                        }
                    }

                    // Select everything when nothing is selected, otherwise clear the selection
                    boolean isEmpty = arrayList.isEmpty();
                    Iterator<ImageModel> it2 = list2.iterator();
                    while (it2.hasNext())
                    {
                        if (!isEmpty)
                        {
                            it2.next().selected = false;
                        }
                        else
                        {
                            it2.next().selected = true;
                        }
                    }

                    ScreenShotsViewModel screenShotsViewModel = screenShotsFragment.viewModel;
                    if (screenShotsViewModel == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    else
                    {
                        // Item flags are already changed at this point, so a missing view model
                        // throws after the toggle but before any rows are refreshed.
                        screenShotsViewModel.updateSelection();
                        Unit unit = Unit.INSTANCE;
                        // The selection payload lets bound views apply a partial update instead of
                        // a full rebind, across every row from 0 to the list size.
                        screenShotsAdapter.notifyItemRangeChanged(0, list2.size(), "payload_selection");
                    }
                }
                return Unit.INSTANCE;
            }

            case 4:
                return ServiceProvider.w2((ServicesRegistry)target);

            case 5: 
                VideoCompressionFragment videoCompressionFragment = (VideoCompressionFragment)target;
                // The video compression screen is started from the fragment's main activity.
                FunctionStarter functionStarter = new FunctionStarter(ScreenType.VIDEO_COMPRESSION, videoCompressionFragment.getMainActivity(), null, false, null, 92);
                functionStarter.startFunction();
                return Unit.INSTANCE;

            // Every kind above 5 lands here.
            default:
                return yads.lw2.b((yads.lw2)target);
        }
    }
}
