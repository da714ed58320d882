/*
 * Runs one of several deferred actions as a Kotlin Function0, chosen by the branch index fixed at
 * construction, with the shared target cast to the type that branch expects. Branches 0 to 4 show
 * duplicate name groups, refresh a daily photo compression counter, return a paywall's
 * ViewModelFactory, resolve from a ServicesRegistry, or call into the target. Every other index
 * falls through to the last return. Branches 0, 1 and 4 return Unit; the others return a value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import com.zenbevex.superapp.pro.R;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.ArrayList;

public final class ActionDispatcher4 implements Function0 {
  /**
   * Must match the type the chosen branch casts to, otherwise invoke throws ClassCastException.
   */
  public final Object target;
  public final int branch;

  public ActionDispatcher4(Object obj, int idx) {
    this.branch = idx;
    this.target = obj;
  }

  @Override
  public Object invoke() {
    int b = this.branch;
    Object t = this.target;
    switch (b) {
      case 0: {
        DuplicateContactsFragment dcF = (DuplicateContactsFragment) t;
        DuplicateContactsViewModel dCV = dcF.viewModel;
        // Kotlin's lateinit check: the call throws when viewModel was never set, so the throw null
        // after it only satisfies the compiler.
        if (dCV == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewModel");
          throw null;
        }
        // The list is shown only when there is at least one name group; an empty list leaves the
        // screen unchanged.
        if (!dCV.getNameGroups().isEmpty()) {
          DuplicateContactsViewModel dCV2 = dcF.viewModel;
          if (dCV2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
          }
          ArrayList aL = dCV2.getNameGroups();
          dcF.showDuplicatesList(R.string.duplicate_telephone_numbers_only, aL, false);
        }
        return Unit.INSTANCE;
      }
      case 1: {
        PhotoCompressionFragment pcF = (PhotoCompressionFragment) t;
        int deMI = PhotoCompressionFragment.DEFAULT_MODE_INDEX;
        SharedPreferences iPrfs = pcF.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
        long time = iPrfs.getLong("TIME_TO_RELOAD_DAILY_IMAGE_COMPRESSION_LIMIT_KEY", 0L);
        // 1000 * 60 * 60 * 24 is 86,400,000 ms, one day, which still fits in an int. A missing
        // timestamp defaults to 0, so the first run resets. After that, a stamp older than a day
        // is replaced by now and the count goes back to 0.
        if (System.currentTimeMillis() - time > 1000 * 60 * 60 * 24) {
          long cT = System.currentTimeMillis();
          SharedPreferences.Editor edtr = iPrfs.edit();
          edtr.putLong("TIME_TO_RELOAD_DAILY_IMAGE_COMPRESSION_LIMIT_KEY", cT);
          edtr.apply();
          iPrfs.edit().putInt("DAILY_IMAGE_COMPRESSION_LIMIT_KEY", 0).apply();
        }
        int comp = iPrfs.getInt("DAILY_IMAGE_COMPRESSION_LIMIT_KEY", 0);
        // Caps the stored count at 10: a stored 14 becomes 10, and a stored 7 stays 7.
        pcF.dailyCompressionCount = comp <= 10 ? comp : 10;
        return Unit.INSTANCE;
      }
      case 2: {
        WeekYearPaywallFragment wYPF = (WeekYearPaywallFragment) t;
        ViewModelFactory iAdM = wYPF.viewModelFactory;
        if (iAdM == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
          throw null;
        }
        return iAdM;
      }
      case 3:
        ServicesRegistry registry = (ServicesRegistry) t;
        return ServiceProvider.Y(registry);
      case 4: {
        ((com.moloco.sdk.internal.publisher.i1) this.target).b();
        return Unit.INSTANCE;
      }
    }
    // Reached by any branch value other than 0 to 4.
    return yads.vu0.Z((yads.vu0) t);
  }
}
