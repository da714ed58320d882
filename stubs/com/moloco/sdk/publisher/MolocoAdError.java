// Stands in for a class of the Moloco ads SDK's publisher API (the rest of the SDK is stood in for here too), with only
// what the first commit's Moloco mediation pieces use: the ad-create error with its code and description.
package com.moloco.sdk.publisher;

public class MolocoAdError {
    public static class AdCreateError {
        private final int errorCode;
        private final String description;

        public AdCreateError(int errorCode, String description) {
            this.errorCode = errorCode;
            this.description = description;
        }

        public int getErrorCode() { return errorCode; }
        public String getDescription() { return description; }
    }
}
