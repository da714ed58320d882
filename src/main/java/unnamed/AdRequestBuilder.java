/*
 * Accumulates ad request settings in a self-typed builder: subclasses implement self() to return
 * themselves, so the setters can return the concrete type T for chaining. Custom parameters go
 * into an insertion-ordered map, while the content URL, extras and neighboring URLs are checked or
 * copied as they are set.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@KeepForSdk
public abstract class AdRequestBuilder<T extends AdRequestBuilder<T>> {
    public String contentUrl;
    public final HashSet<String> neighboringUrls;
    public final LinkedHashSet<String> keywords;

    public String adUnitId;

    public String contentId;
    public final LinkedHashMap<String, Object> mediationParams;
    public final HashSet<String> tagSet;
    public final LinkedHashMap<String, String> customParams;

    public Bundle extras;

    /**
     * adUnitId is stored unchecked; contentUrl and contentId start null, every collection starts
     * empty, and extras starts as an empty Bundle.
     */
    public AdRequestBuilder(String adUnitId) {
        this.adUnitId = adUnitId;
        this.keywords = new LinkedHashSet();
        this.customParams = new LinkedHashMap();
        this.extras = new Bundle();
        this.tagSet = new HashSet();
        this.neighboringUrls = new HashSet();
        this.mediationParams = new LinkedHashMap();
    }

    public final void addCustomListParam(String key, List<String> value) {
        // key.getClass() serves as a null check: a null key throws NullPointerException before
        // anything is stored.
        key.getClass();
        // Joins the list with commas and no limit (-1), so ["a", "b"] becomes "a,b"; a later call
        // with the same key replaces the earlier value.
        String strL = kotlin.collections.CollectionsKt.joinToString(value, ",", "", "", -1, "...", null);
        this.customParams.put(key, strL);
    }

    public final void addCustomParam(String key, String value) {
        key.getClass();
        value.getClass();
        this.customParams.put(key, value);
    }

    public final T setContentUrl(String value) {
        value.getClass();
        // An empty URL is logged and the method returns null instead of the builder, leaving
        // contentUrl unchanged.
        if (value.length() <= 0) {
            Logger3.logError("Content URL must be non-empty.");
            return null;
        }
        this.contentUrl = value;
        return (T) self();
    }

    public final T setExtras(Bundle value) {
        value.getClass();
        // Stores a deep copy, so later changes to the caller's Bundle do not reach this builder.
        Bundle bundleDeepCopy = value.deepCopy();
        bundleDeepCopy.getClass();
        this.extras = bundleDeepCopy;
        return (T) self();
    }

    public final T setNeighboringUrls(Set<String> value) {
        value.getClass();
        // Clears first, so each call replaces the whole set; empty entries are skipped with a
        // message, and duplicates collapse in the HashSet.
        this.neighboringUrls.clear();
        for (String str : value) {
            if (str.length() == 0) {
                ads_mobile_sdk.f11.c("Neighboring content URL should not be empty.", null);
            } else {
                this.neighboringUrls.add(str);
            }
        }
        return (T) self();
    }

    public abstract AdRequestBuilder self();
}
