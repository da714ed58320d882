/*
 * Holds an ad source's ids, URLs and privacy profile. fromBundle reads them from a JsonPreferences
 * and toJson writes them back. getIds and getUrls do not hand back the stored lists: they drop
 * empty ids and invalid URIs, and when nothing is left they fall back to the single defaultId or
 * url. isValid builds on both getters, so a source counts as valid only when at least one usable
 * id and one usable URI survive that filtering.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdSourceParams implements AdSource {
    private static final String KEY_DEFAULT_ID = "";
    private static final String KEY_IDS = "ids";
    private static final String KEY_PRIVACY_PROFILE = "privacy_profile";
    private static final String KEY_URL = "url";
    private static final String KEY_URLS = "urls";
    public final String defaultId;
    public final List<String> ids;
    public final Uri url;
    public final List<Uri> urls;
    public final String privacyProfile;

    /**
     * Stores both lists by reference without copying, so later changes the caller makes to them
     * show through here. Either list may be null.
     */
    public AdSourceParams(String str, ArrayList arrayList, Uri uri, ArrayList arrayList2, String str2) {
        this.defaultId = str;
        this.ids = arrayList;
        this.url = uri;
        this.urls = arrayList2;
        this.privacyProfile = str2;
    }

    /**
     * Every key is optional. A missing string stays null and a missing array leaves its list null,
     * while a present array yields a list that may be empty.
     */
    public static AdSourceParams fromBundle(JsonPreferences jsonPreferences) {
        String string = jsonPreferences.getString(KEY_DEFAULT_ID, null);
        JsonArrayReader stringArray = jsonPreferences.getNode(KEY_IDS, false);
        ArrayList arrayList2;
        if (stringArray != null) {
            arrayList2 = new ArrayList();
            for (int i = 0; i < stringArray.length(); i++) {
                String string3 = stringArray.getString(i);
                // Null entries are dropped here but empty strings are kept; getIds filters those
                // out later.
                if (string3 != null) {
                    arrayList2.add(string3);
                }
            }
        } else {
            arrayList2 = null;
        }
        Uri url = UriUtil.parseOrNull(jsonPreferences.getString(KEY_URL, null));
        JsonArrayReader stringArray2 = jsonPreferences.getNode(KEY_URLS, false);
        ArrayList arrayList3;
        if (stringArray2 != null) {
            arrayList3 = new ArrayList();
            for (int i2 = 0; i2 < stringArray2.length(); i2++) {
                // Entries for which parseOrNull returns null are skipped one by one, so a single
                // bad string does not drop the whole list.
                Uri parsed = UriUtil.parseOrNull(stringArray2.getString(i2));
                if (parsed != null) {
                    arrayList3.add(parsed);
                }
            }
        } else {
            arrayList3 = null;
        }
        String string2 = jsonPreferences.getString(KEY_PRIVACY_PROFILE, null);
        return new AdSourceParams(string, arrayList2, url, arrayList3, string2);
    }

    @Override
    public final String getPrivacyProfile() {
        return this.privacyProfile;
    }

    /**
     * Prefers the urls list; for example, urls [bad, A] with A valid returns [A]. Only when no
     * entry passes UriUtil.isValid does it fall back to url, as an immutable singleton list. With
     * no valid url either, it returns an immutable empty list, never null.
     */
    @Override
    public final List<Uri> getUrls() {
        ArrayList arrayList;
        List<Uri> list = this.urls;
        if (list == null || list.isEmpty()) {
            arrayList = null;
        } else {
            arrayList = new ArrayList();
            for (Uri uri : list) {
                if (UriUtil.isValid(uri)) {
                    arrayList.add(uri);
                }
            }
            // A list whose entries all failed validation is treated like a missing one, so the url
            // fallback still applies.
            if (arrayList.isEmpty()) {
                arrayList = null;
            }
        }
        if (arrayList != null) {
            return arrayList;
        }
        Uri uri2 = this.url;
        if (UriUtil.isValid(uri2)) {
            return Collections.singletonList(uri2);
        }
        return Collections.emptyList();
    }

    /**
     * Applies the getUrls rule to strings: non-empty entries of ids win, else a non-empty
     * defaultId as a singleton, else an empty list.
     */
    @Override
    public final List<String> getIds() {
        ArrayList arrayList;
        List<String> list = this.ids;
        if (list == null || list.isEmpty()) {
            arrayList = null;
        } else {
            arrayList = new ArrayList();
            for (String str : list) {
                if (!TextUtil.isEmpty(str)) {
                    arrayList.add(str);
                }
            }
            if (arrayList.isEmpty()) {
                arrayList = null;
            }
        }
        if (arrayList != null) {
            return arrayList;
        }
        String str2 = this.defaultId;
        if (!TextUtil.isEmpty(str2)) {
            return Collections.singletonList(str2);
        }
        return Collections.emptyList();
    }

    /**
     * Reruns both getters' filtering on each call rather than checking the raw fields.
     */
    @Override
    public final boolean isValid() {
        return !getIds().isEmpty() && !getUrls().isEmpty();
    }

    /**
     * Omits empty strings, an invalid url, and null or empty lists, so those keys are absent from
     * the output. ids entries are written with only nulls dropped, and urls entries skip the
     * validity check that url gets.
     */
    @Override
    public final JsonObjectWrapper toJson() {
        JsonObjectWrapper json = JsonObjectWrapper.create();
        String str = this.defaultId;
        if (!TextUtil.isEmpty(str)) {
            json.setString(KEY_DEFAULT_ID, str);
        }
        List<String> list = this.ids;
        if (list != null && !list.isEmpty()) {
            JsonArrayWrapper createEmpty = JsonArrayWrapper.createEmpty();
            for (String str2 : list) {
                if (str2 != null) {
                    createEmpty.addString(str2);
                }
            }
            json.putArray(KEY_IDS, createEmpty);
        }
        Uri uri = this.url;
        if (UriUtil.isValid(uri)) {
            json.setString(KEY_URL, uri.toString());
        }
        List<Uri> list2 = this.urls;
        if (list2 != null && !list2.isEmpty()) {
            JsonArrayWrapper createEmpty2 = JsonArrayWrapper.createEmpty();
            for (Uri uri2 : list2) {
                if (uri2 != null) {
                    createEmpty2.addString(uri2.toString());
                }
            }
            json.putArray(KEY_URLS, createEmpty2);
        }
        String str3 = this.privacyProfile;
        if (!TextUtil.isEmpty(str3)) {
            json.setString(KEY_PRIVACY_PROFILE, str3);
        }
        return json;
    }
}
