package unnamed;

import androidx.media3.common.Format;

import java.util.List;

public final class mh7 {
  public final List<Format> a;
  public final am8[] b;

  public mh7(List<Format> formats) {
    this.a = formats;
    // One track slot per format. a() fills the slots in the same order.
    b = new am8[formats.size()];
  }

  public final void a(z23 output, au8.c idGenerator) {
    for (int i = 0; i < b.length; i++) {
      idGenerator.a();
      idGenerator.b();
      am8 trackOutput = output.track(idGenerator.d, 3);

      Format format = a.get(i);
      String mimeType = format.n;
      // Any MIME type other than CEA-608 or CEA-708 fails this check.
      pn8.c(
              "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType),
              "Invalid closed caption MIME type provided: " + mimeType);
      String formatId = format.c;
      // A format without an id takes the generated id instead.
      if (formatId == null) {
        idGenerator.b();
        formatId = idGenerator.e;
      }
      Format.Builder builder = new Format.Builder();
      builder.a = formatId;
      builder.k = mimeType;
      builder.d = format.f;
      builder.c = format.e;
      builder.C = format.F;
      builder.m = format.p;
      trackOutput.d(new Format(builder));
      b[i] = trackOutput;
    }
  }
}
