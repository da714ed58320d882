/*
 * Turns off the platform's automatic force-dark recoloring for one view.
 */
package unnamed;

import android.view.View;

/**
 * Contains static methods related to force dark and view state.
 */
public final class ForceDarkHelper2 {

  public static void disableForceDark(View view) {
    view.setForceDarkAllowed(false);
  }
}
