// Stands in for the platform's private-compute sandbox manager (API 37), which the android-all jar that
// Robolectric serves lacks; PccSandboxClassProvider only names the class.
package android.app.privatecompute;

public class PccSandboxManager {
    public boolean isPrivateComputeServicesUid(int uid) {
        return false;
    }
}
