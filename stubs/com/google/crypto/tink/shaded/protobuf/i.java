// Stands in for the app's R8-renamed accessor of Tink's shaded protobuf runtime (no class `i` is in the served
// tink-android jar): the empty extension registry.
package com.google.crypto.tink.shaded.protobuf;

public final class i {
    public static ExtensionRegistryLite a() {
        return ExtensionRegistryLite.getEmptyRegistry();
    }
}
