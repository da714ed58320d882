// Stands in for the obfuscated callback exception of Play Services' Cronet copy (not served),
// which UploadDataProviderTask wraps an upload provider's failure in.
package org.chromium.net.impl;

import org.chromium.net.CallbackException;

public class zzx extends CallbackException {
    public zzx(String message, Throwable cause) {
        super(message, cause);
    }
}
