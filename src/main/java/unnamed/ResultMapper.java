/*
 * Maps a MutableFlag to a flag through yads.FlagRegistry.toFlag.
 */
package unnamed;

public final class ResultMapper implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        return yads.FlagRegistry.toFlag((MutableFlag) obj);
    }
}
