/*
 * Callable that holds the loader's monitor, so calls on the same loader run one at a time. It
 * opens a stream on loader.a and returns c.a applied to it. A missing file returns c.a() with no
 * argument. A qs0 goes to d, and any other IOException is wrapped in qs0 first.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class ConfigFileLoader implements Callable {
    public final ads_mobile_sdk.ts0 loader;

    public ConfigFileLoader(ads_mobile_sdk.ts0 loader) {
        this.loader = loader;
    }

    @Override
    public final Object call() {
        ads_mobile_sdk.ts0 loader = this.loader;
        synchronized (loader) {
            try {
                try (FileInputStream input = new FileInputStream(loader.a)) {
                    return loader.c.a(input);
                }
            } catch (FileNotFoundException e) {
                return loader.c.a();
            } catch (ads_mobile_sdk.qs0 error) {
                return loader.d.apply(error);
            } catch (IOException e) {
                return loader.d.apply(new ads_mobile_sdk.qs0(e));
            }
        }
    }
}
