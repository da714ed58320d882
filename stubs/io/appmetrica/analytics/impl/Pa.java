// Stands in for an obfuscated internal class of AppMetrica (not on Maven Central), with only the members the
// first commit's merged dispatchers call: hands itself to a component.
package io.appmetrica.analytics.impl;

public class Pa {
    public static void a(sg_2 component, Pa value) {
        component.last = value;
    }
}
