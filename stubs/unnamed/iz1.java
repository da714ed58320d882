// Stands in for media3's analytics collector under its R8 name, with only what NotifyRunnable calls: D gives
// the current event time, I sends an event under a flag, h_2 is its listener set.
package unnamed;

public class iz1 {
    public xv4 h_2 = new xv4();

    public Object D() {
        return null;
    }

    public void I(Object eventTime, int eventFlag, ay1 event) {
    }
}
