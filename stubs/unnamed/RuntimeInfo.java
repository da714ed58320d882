// Stands in for ExoPlayer's Util.SDK_INT as R8 renamed it into the app's package.
package unnamed;

public final class RuntimeInfo {
    public static final int apiLevel = androidx.media3.common.util.Util.SDK_INT;
}
