// Stands in for an obfuscated internal class of the AppMetrica SDK (not on Maven Central), with only the member
// KmsEnvelopeAeadSerializer calls: a mapping from J0 to Al.
package io.appmetrica.analytics.impl;

public final class Wd {
    public static Al b(J0 j0) {
        return new Al();
    }
}
