// Stands in for the Kochava SDK's ad-source contract (no first-commit file defines it), which AdSourceParams
// implements: its ids, URLs, privacy profile, validity and JSON form.
package unnamed;

import android.net.Uri;

import java.util.List;

public interface AdSource {
    String getPrivacyProfile();

    List<Uri> getUrls();

    List<String> getIds();

    boolean isValid();

    JsonObjectWrapper toJson();
}
