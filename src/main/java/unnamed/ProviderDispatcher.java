/*
 * No-argument provider whose result is chosen by id. Id 0 returns ServiceProvider.Z1 for the
 * registry. Id 1 configures a com.google.android.exoplayer2.i.b from a context, sets its field i
 * to the main looper and returns a new j made from it. Any other id returns yads.sx2.b for its
 * target.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import androidx.media3.common.util.Assertions;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ProviderDispatcher implements NoArgFunction {
  public final int id;
  public final Object target;

  public ProviderDispatcher(Object target, int id) {
    this.id = id;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    int id = this.id;
    Object target = this.target;
    switch (id) {
        case 0:
            return ServiceProvider.Z1((ServicesRegistry) target);
        case 1: {
            Context context = (Context) target;
            com.google.android.exoplayer2.i.b builder = new com.google.android.exoplayer2.i.b(context);
            Looper mainLooper = Looper.getMainLooper();
            Assertions.checkState(!builder.u);
            // Null check on the looper
            mainLooper.getClass();
            builder.i = mainLooper;
            // u must still be false at each check and is set true before construction, so a
            // builder already flagged fails here.
            Assertions.checkState(!builder.u);
            builder.u = true;
            return new com.google.android.exoplayer2.j(builder);
        }
        default:
            return yads.sx2.b((yads.sx2) target);
    }
  }
}
