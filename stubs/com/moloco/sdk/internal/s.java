// Stands in for an obfuscated internal class of the Moloco ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a service built over the value it is given.
package com.moloco.sdk.internal;

public final class s {
    public final Object source;

    public s(Object source) { this.source = source; }
}
