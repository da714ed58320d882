/*
 * Sets up one closed-caption track per given Format: for each one, a gets a new track from the
 * output, checks the MIME type and sends the track a format copied from the given one.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.ts.TsPayloadReader;

import java.util.List;

public final class mh7 {
  public final List<Format> a;
  public final TrackOutput[] b;

  public mh7(List<Format> formats) {
    this.a = formats;
    // b is filled by a in the same order as the formats list.
    b = new TrackOutput[formats.size()];
  }

  public final void a(ExtractorOutput output, TsPayloadReader.TrackIdGenerator idGenerator) {
    for (int i = 0; i < b.length; i++) {
      // generateNewId must come before getTrackId, which fails until an id has been generated.
      idGenerator.generateNewId();
      idGenerator.getTrackId();
      TrackOutput trackOutput = output.track(idGenerator.getTrackId(), 3);

      Format format = a.get(i);
      String mimeType = format.sampleMimeType;
      // Anything other than CEA-608 or CEA-708 throws IllegalArgumentException and stops setup at
      // that track.
      Assertions.checkArgument(
              "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType),
              "Invalid closed caption MIME type provided: " + mimeType);
      String formatId = format.id;
      if (formatId == null) {
        idGenerator.getTrackId();
        // A format without an id takes the generator's format id instead.
        formatId = idGenerator.getFormatId();
      }
      Format.Builder builder = new Format.Builder();
      builder.setId(formatId);
      builder.setSampleMimeType(mimeType);
      builder.setSelectionFlags(format.selectionFlags);
      builder.setLanguage(format.language);
      builder.setAccessibilityChannel(format.accessibilityChannel);
      builder.setInitializationData(format.initializationData);
      trackOutput.format(builder.build());
      b[i] = trackOutput;
    }
  }
}
