/*
 * Turns a list of closed-caption formats into output tracks. createTracks registers one new track
 * per format with the extractor output, checks that each format is CEA-608 or CEA-708, and sends
 * the track a rebuilt Format. Tracks are stored at the same index as their format, so tracks holds
 * only nulls until createTracks runs.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.ts.TsPayloadReader;

import java.util.List;

public final class ClosedCaptionTrackBuilder {
  public final List<Format> formats;
  public final TrackOutput[] tracks;

  public ClosedCaptionTrackBuilder(List<Format> formats) {
    this.formats = formats;
    this.tracks = new TrackOutput[formats.size()];
  }

  /**
   * A fresh ID is generated for every format, so each caption format gets its own track.
   */
  public final void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator override) {
    for (int i = 0; i < this.tracks.length; ++i) {
      override.generateNewId();
      override.getTrackId();
      TrackOutput output = extractorOutput.track(override.getTrackId(), 3);
      Format format = this.formats.get(i);
      String sampleMimeType = format.sampleMimeType;
      // Any other MIME type, including null, fails with IllegalArgumentException before the track
      // gets a format.
      Assertions.checkArgument("application/cea-608".equals(sampleMimeType) || "application/cea-708".equals(sampleMimeType),
          "Invalid closed caption mime type provided: " + sampleMimeType);
      String formatId = format.id;
      // Formats without an ID take the generator's format ID instead.
      if (formatId == null) {
        override.getTrackId();
        formatId = override.getFormatId();
      }
      // Only these six fields are copied from the input format; the rest keep the builder's
      // defaults.
      Format.Builder builder = new Format.Builder();
      builder.setId(formatId);
      builder.setSampleMimeType(sampleMimeType);
      builder.setSelectionFlags(format.selectionFlags);
      builder.setLanguage(format.language);
      builder.setAccessibilityChannel(format.accessibilityChannel);
      builder.setInitializationData(format.initializationData);
      output.format(builder.build());
      this.tracks[i] = output;
    }
  }
}
