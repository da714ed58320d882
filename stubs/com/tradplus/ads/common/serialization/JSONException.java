// Stands in for the TradPlus SDK's JSON exception (its SDK is not on Maven Central), with only the members the first
// commit's SDK pieces call: an unchecked exception with a message.
package com.tradplus.ads.common.serialization;

public class JSONException extends RuntimeException {
    public JSONException(String message) {
        super(message);
    }
}
