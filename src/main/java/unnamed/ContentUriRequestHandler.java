/*
 * Handles content-scheme URIs by opening them through the context's ContentResolver and returning
 * the stream as an Okio source.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public class ContentUriRequestHandler extends RequestHandler {
  public final Context context;

  public ContentUriRequestHandler(Context context) {
    this.context = context;
  }

  @Override
  public boolean canHandleRequest(Request data) {
    // Matching is exact and case-sensitive; a URI with no scheme gives null and is not handled.
    return "content".equals(data.uri.getScheme());
  }

  @Override
  public RequestHandler.Result load(Request data, int networkPolicy) throws IOException {
    ContentResolver contentResolver = context.getContentResolver();
    // networkPolicy is ignored; if the URI cannot be opened, openInputStream throws
    // FileNotFoundException, an IOException.
    Source source = Okio.source(contentResolver.openInputStream(data.uri));
    return new RequestHandler.Result(source, 2);
  }
}
