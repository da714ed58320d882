/*
 * Picks its action by the index fixed at construction. Index 0 passes a Boolean to
 * setProgressVisible on an AppsManagerFragment. Any other index returns the localized name of a
 * Weekday, read through the Scheduler fragment.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.fragment.app.Fragment;

public final class ResultHandler implements Function1 {

  public final int index;

  public final BaseFragment2 state;

  public ResultHandler(final BaseFragment2 _state, final int _index) {
    index = _index;
    state = _state;
  }

  @Override
  public final Object invoke(Object o) {
    switch (index) {
      case 0:
        ((AppsManagerFragment) state).setProgressVisible((Boolean) o);
        return Unit.INSTANCE;
      default:
        // Here the stored fragment must be a Scheduler and the argument a Weekday, or the casts
        // throw ClassCastException.
        Fragment fragment = (Scheduler) state;
        Weekday day = (Weekday) o;
        return fragment.getString(day.nameRes);
    }
  }
}
