// Stands in for an obfuscated internal class of AppMetrica (not on Maven Central), with only what the first
// commit's merged dispatchers use: the component Pa hands itself to.
package io.appmetrica.analytics.impl;

public class sg_2 {
    public Pa last;
}
