// Stands in for an obfuscated internal class of AppMetrica (not on Maven Central), with only
// the members the first commit's SDK pieces call: a throwable filter.
package io.appmetrica.analytics.impl;

public interface u6 {
    boolean a(Throwable throwable);
}
