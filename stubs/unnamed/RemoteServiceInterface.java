// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on
// Maven Central), with only what the first commit's SDK pieces use: a remote service's interface (no members called).
package unnamed;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
