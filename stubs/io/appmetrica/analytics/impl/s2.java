// Stands in for an obfuscated internal class of AppMetrica (not on Maven Central), with only what the
// first commit's merged dispatchers use: the source that K2 reads the usage stats for (no members used).
package io.appmetrica.analytics.impl;

public class s2 {
}
