package unnamed;

/**
 * Two callbacks. One receives payload bytes; the other receives a timestamp adjuster, an output
 * factory and track ids.
 */
public interface PageRenderer {
   void handleEvent(ParsableBytes data);

   void handleRequest(TimeOffsetAdjuster timestampAdjuster, TrackOutputFactory output, StreamPayloadReader.TrackIds trackIds);
}
