/*
 * Glide target base whose onDestroy is a final no-op, so subclasses cannot react to destruction.
 */
package unnamed;

import com.bumptech.glide.request.target.Target;

@Deprecated
public abstract class DestroyableTarget<Z> implements Target<Z> {
    @Override
    public final void onDestroy() {
    }
}
