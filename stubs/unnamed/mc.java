// Stands in for the R8-renamed allocation type mc of a shaded ExoPlayer copy, held in ByteArrayPool's array (no members are called).
package unnamed;

public final class mc {
}
