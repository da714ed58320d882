// Stands in for the Google Mobile Ads (next-gen) SDK's renamed log settings (not on Maven Central): the level it logs at.
package unnamed;

public class LogConfig {
    public int level = android.util.Log.WARN;
}
