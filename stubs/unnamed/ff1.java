// Stands in for the R8-renamed Consumer of a shaded ExoPlayer copy (mg6): takes each result.
package unnamed;

public interface ff1<T> {
    void accept(T value);
}
