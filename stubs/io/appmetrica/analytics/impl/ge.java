// Stands in for an obfuscated internal interface of the AppMetrica SDK (not on Maven Central), with only the member
// KmsEnvelopeAeadSerializer implements: a mapping from J0 to Al.
package io.appmetrica.analytics.impl;

public interface ge {
    Al a(J0 j0);
}
