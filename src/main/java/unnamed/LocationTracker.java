/*
 * Pairs a context and location manager with a mutable state record. A static field can hold one
 * shared tracker.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

public final class LocationTracker {
    public static LocationTracker instance;
    public final Context context;
    public final LocationManager locationManager;
    /**
     * Created with the tracker, so enabled starts false and timestamp starts 0.
     */
    public final LocationState state = new LocationState();

    public static final class LocationState {
        public boolean enabled;
        public long timestamp;
    }

    public LocationTracker(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }
}
