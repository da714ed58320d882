// Stands in for a class of the Bigo Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an error with its code and message.
package sg.bigo.ads.api;

public class AdError {
    private final int code;
    private final String message;
    public AdError(int code, String message) { this.code = code; this.message = message; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
}
