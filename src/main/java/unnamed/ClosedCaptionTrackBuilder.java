package unnamed;

import com.google.android.exoplayer2.Format;

import java.util.List;

public final class ClosedCaptionTrackBuilder {
  public final List<Format> formats;
  public final TrackOutput2[] tracks;

  public ClosedCaptionTrackBuilder(List<Format> formats) {
    this.formats = formats;
    this.tracks = new TrackOutput2[formats.size()];
  }

  public final void createTracks(ExtractorOutput extractorOutput, SubtitleTrackSet.TrackIdGenerator override) {
    for (int i = 0; i < this.tracks.length; ++i) {
      override.generateNewId();
      override.checkInitialized();
      TrackOutput2 output = extractorOutput.track(override.trackId, 3);
      Format format = this.formats.get(i);
      String sampleMimeType = format.n;
      Assertions.c("application/cea-608".equals(sampleMimeType) || "application/cea-708".equals(sampleMimeType),
          "Invalid closed caption mime type provided: " + sampleMimeType);
      String formatId = format.c;
      if (formatId == null) {
        override.checkInitialized();
        formatId = override.formatId;
      }
      Format.Builder builder = new Format.Builder();
      builder.a = formatId;
      builder.k = sampleMimeType;
      builder.d = format.f;
      builder.c = format.e;
      builder.C = format.F;
      builder.m = format.p;
      output.format(new Format(builder));
      this.tracks[i] = output;
    }
  }
}
