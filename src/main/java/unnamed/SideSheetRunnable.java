/*
 * A Runnable that performs one of three deferred actions chosen by mode; mode 0 continues a side
 * sheet's settle step.
 */
package unnamed;


public final class SideSheetRunnable implements Runnable {
    public final Object target;
    public final int mode;



    public SideSheetRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                SideSheetBehavior.b settlingTracker = (SideSheetBehavior.b) this.target;
                // b is cleared first. While the drag helper still reports settling, a is called
                // again with the stored a; once settling ends, s is called only if h equals 2.
                settlingTracker.b = false;
                SideSheetBehavior sideSheetBehavior = settlingTracker.this$0;
                DragHelper dragHelper = sideSheetBehavior.i;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settlingTracker.a(settlingTracker.a);
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.s(settlingTracker.a);
                }
                break;
            case 1:
                com.applovin.impl.adview.a.m((com.applovin.impl.adview.a) this.target);
                break;
            // Any mode other than 0 and 1 runs this call.
            default:
                com.applovin.impl.f1.d((com.applovin.impl.f1) this.target);
                break;
        }
    }
}
