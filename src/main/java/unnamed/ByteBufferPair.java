/*
 * Immutable holder that stores two ByteBuffer references and a boolean flag as given, without
 * copying, so the buffers stay shared with the caller.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * A pair of {@link ByteBuffer}s together with a flag.
 */
public final class ByteBufferPair {

  public final ByteBuffer input;
  public final ByteBuffer output;
  public final boolean complete;

  public ByteBufferPair(ByteBuffer input, ByteBuffer output, boolean complete) {
    this.input = input;
    this.output = output;
    this.complete = complete;
  }

}
