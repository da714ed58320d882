/*
 * Keyframe animation whose keyframe and output types match, built from a keyframe list.
 */
package unnamed;

import java.util.List;

public abstract class ValueInterpolator<T> extends KeyframeAnimation<T, T> {
    public ValueInterpolator(List list) {
        super(list);
    }
}
