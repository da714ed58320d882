/*
 * Creates a Frame from a source, a spec and a callback.
 */
package unnamed;

public interface FrameFactory {
   Frame create(FrameSource fd, FrameSpec spec, FrameCallback callback);
}
