// Stands in for the obfuscated media3 media-period class androidx.media3.exoplayer.source.l: the flag that FlagSetterRunnable sets.
package androidx.media3.exoplayer.source;

public class l {
    public boolean I;
}
