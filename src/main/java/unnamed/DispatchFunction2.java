/*
 * A single Function1 that picks one of three conversions by the kind fixed at construction:
 * unwrapping a ValueHolder, mapping a corruption exception through the sessions component, or
 * delegating.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.datastore.core.CorruptionException;

import com.google.firebase.sessions.FirebaseSessionsComponent;

public final class DispatchFunction2 implements Function1
{
    public final int kind;

    public DispatchFunction2(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object i)
    {
        switch (kind)
        {
            case 0:
            {
                ValueHolder holder = (ValueHolder)i;
                return holder.value;
            }

            // Kind 1 expects a CorruptionException, and any other argument type throws
            // ClassCastException.
            case 1: return FirebaseSessionsComponent.MainModule.Companion.c((CorruptionException) i);

            // Every kind other than 0 and 1 falls through to this delegate.
            default: return yads.sb1.e(i);
        }
    }
}
