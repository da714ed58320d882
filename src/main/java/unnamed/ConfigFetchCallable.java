/*
 * Callable whose call decodes a fixed encoded string with EncodedStrings.decode, passes it with
 * bs0.b() to zx2.a, and returns that result.
 */
package unnamed;

import ads_mobile_sdk.bs0;
import ads_mobile_sdk.ur1;
import ads_mobile_sdk.zx2;

import java.util.concurrent.Callable;

public final class ConfigFetchCallable implements Callable {
    @Override
    public final Object call() throws ur1 {
        String value = EncodedStrings.decode("EhkKCAgFELKU47MEGObfytmVNCCAoN2e/c45", false);
        return zx2.a(value, bs0.b());
    }
}
