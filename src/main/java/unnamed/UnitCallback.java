/*
 * Function0 that runs one action, picked by $r8$classId, on the object in f$0. Id 0 calls
 * onPermissionResult(false) on a BigFilesFragment, and id 1 reloads a ListFragment. Id 2 and any
 * other id delegate to static methods and return their result. The object must match the type its
 * id expects, or the cast throws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class UnitCallback implements Function0 {

    public final int $r8$classId;
    public final Object f$0;

    public UnitCallback(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        Object obj = this.f$0;
        switch (i) {
            case 0:
                BigFilesFragment bigFilesFragment = (BigFilesFragment) obj;
                int i2 = BigFilesFragment.DEFAULT_STEP;
                bigFilesFragment.onPermissionResult(false);
                return Unit.INSTANCE;
            case 1:
                ListFragment listFragment = (ListFragment) obj;
                int i3 = ListFragment.DEFAULT_MODE;
                listFragment.reload();
                return Unit.INSTANCE;
            case 2:
                return yads.m83.o((yads.m83) obj);
            default:
                return yads.nx2.b((yads.nx2) obj);
        }
    }
}
