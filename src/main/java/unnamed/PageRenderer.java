/*
 * Declares a handler that is fed raw packet bytes and is set up with a timestamp adjuster,
 * extractor output and track id generator.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ts.TsPayloadReader;

public interface PageRenderer {
   void handleEvent(ParsableByteArray data);

   void handleRequest(TimestampAdjuster timestampAdjuster, ExtractorOutput output, TsPayloadReader.TrackIdGenerator trackIds);
}
