/*
 * Immutable result of an ad load, holding the mediation adapter class name, response id, extras
 * bundle, the loaded ad source's info and all ad source responses. Equality compares all five
 * fields. The hash combines them with the usual multiply-by-31 chain. toString renders the object
 * as JSON, with the @JsonName labels as keys.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory;

import java.util.List;
import java.util.Objects;

public final class AdLoadResponse {

    /**
     * The annotation value is the key this field gets in the toString JSON.
     */
    @JsonName("Mediation Adapter Class Name")
    private final String mediationAdapterClassName;

    @JsonName("Response ID")
    private final String responseId;

    @JsonName("Response Extras")
    private final Bundle responseExtras;

    @JsonName("Loaded Ad Source Response Info")
    private final AdSourceResponseInfo loadedAdSourceResponseInfo;

    @JsonName("Ad Source Responses")
    private final List<AdSourceResponseInfo> adSourceResponses;

    public final List<AdSourceResponseInfo> getAdSourceResponses() {
        return this.adSourceResponses;
    }

    public final String getMediationAdapterClassName() {
        return this.mediationAdapterClassName;
    }

    public final String getResponseId() {
        return this.responseId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdLoadResponse)) {
            return false;
        }
        AdLoadResponse that = (AdLoadResponse) other;
        // Intrinsics.areEqual is used for every field, so nulls in matching positions compare
        // equal.
        return Intrinsics.areEqual(this.mediationAdapterClassName, that.mediationAdapterClassName) && Intrinsics.areEqual(this.responseId, that.responseId) && Intrinsics.areEqual(this.responseExtras, that.responseExtras) && Intrinsics.areEqual(this.loadedAdSourceResponseInfo, that.loadedAdSourceResponseInfo) && Intrinsics.areEqual(this.adSourceResponses, that.adSourceResponses);
    }

    @Override
    public int hashCode() {
        // The adapter name, response id and loaded source info are hashed as 0 when null; extras
        // and the response list are dereferenced directly. For example, with all nullable fields
        // null the value is (((0*31+0)*31+extras)*31+0)*31+list.
        return ((((((((this.mediationAdapterClassName == null ? 0 : this.mediationAdapterClassName.hashCode()) * 31) + (this.responseId == null ? 0 : this.responseId.hashCode())) * 31) + this.responseExtras.hashCode()) * 31) + (this.loadedAdSourceResponseInfo != null ? this.loadedAdSourceResponseInfo.hashCode() : 0)) * 31) + this.adSourceResponses.hashCode();
    }

    @Override
    public String toString() {
        // A fresh mapper is configured on every call: the Bundle adapter factory lets the extras
        // serialize, PRETTY gives indented output, and serializeNulls keeps null fields as
        // explicit JSON nulls rather than dropping them.
        JsonConfigBuilder builder = new JsonConfigBuilder();
        AndroidBundleTypeAdapterFactory factory = new AndroidBundleTypeAdapterFactory();
        builder.factories.add(factory);
        JsonFormattingStyle style = JsonFormattingStyle.PRETTY;
        Objects.requireNonNull(style);
        builder.formattingStyle = style;
        builder.serializeNulls = true;
        return new JsonMapper(builder).toJson(this);
    }

    /**
     * Fields are stored as given; the Bundle and list are not copied, so later changes to them
     * show through this object.
     */
    public AdLoadResponse(String mediationAdapterClassName, String responseId, Bundle responseExtras, AdSourceResponseInfo loadedAdSourceResponseInfo, List<AdSourceResponseInfo> adSourceResponses) {
        this.mediationAdapterClassName = mediationAdapterClassName;
        this.responseId = responseId;
        this.responseExtras = responseExtras;
        this.loadedAdSourceResponseInfo = loadedAdSourceResponseInfo;
        this.adSourceResponses = adSourceResponses;
    }
}
