/*
 * A final ad request type that adds no fields or behaviour to BaseAdRequest. Its constructor
 * forwards all ten arguments in the same order, and its nested Builder starts from an ad unit id
 * and returns itself from self() for chained calls.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class ExtendedRequestConfig extends BaseAdRequest {

    public static final class Builder extends RequestBuilder<Builder> {

        public Builder(String adUnitId) {
            super(adUnitId);
        }

        @Override
        public final AdRequestBuilder self() {
            return this;
        }
    }

    public ExtendedRequestConfig(String firstText, String secondText, Set firstSet, String thirdText, Map firstMap, Bundle bundle, Set secondSet, Set thirdSet, Map secondMap, String fourthText) {
        super(firstText, secondText, firstSet, thirdText, firstMap, bundle, secondSet, thirdSet, secondMap, fourthText);
    }
}
