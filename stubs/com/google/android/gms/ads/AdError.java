// Stands in for a class of the Google Mobile Ads SDK (play-services-ads, not on Maven Central), with only
// the members the first commit's SDK pieces call: an error with its code, message and domain.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;
    public AdError(int code, String message, String domain) { this.code = code; this.message = message; this.domain = domain; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getDomain() { return domain; }
}
