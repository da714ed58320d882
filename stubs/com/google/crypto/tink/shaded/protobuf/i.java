/*
 * Stands in for the R8-renamed ExtensionRegistryLite of the app's shaded protobuf, which TreeUtils2's
 * keyset parsing calls (only a(), the empty registry); it returns tink-android's real empty registry.
 */
package com.google.crypto.tink.shaded.protobuf;

public final class i {
    public static ExtensionRegistryLite a() {
        return ExtensionRegistryLite.getEmptyRegistry();
    }
}
