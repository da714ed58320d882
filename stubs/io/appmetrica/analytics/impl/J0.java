// Stands in for an obfuscated internal class of the AppMetrica SDK (not on Maven Central); KmsEnvelopeAeadSerializer
// only passes it on.
package io.appmetrica.analytics.impl;

public class J0 {
}
