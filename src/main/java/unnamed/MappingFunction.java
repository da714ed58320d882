/*
 * Three mappings chosen by kind. Kind 0 tells whether a FileItem is selected and treats a null
 * selected value as false. Kind 1 and the default pass the argument to a static method and return
 * its result.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

import yads.a61;

public final class MappingFunction implements Function1 {
    public final int kind;

    public MappingFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                FileItem fileItem = (FileItem) obj;
                fileItem.getClass();
                return Boolean.TRUE.equals(fileItem.selected);
            case 1:
                return a61.a((String) obj);
            default:
                return yads.ky0.a(obj);
        }
    }
}
