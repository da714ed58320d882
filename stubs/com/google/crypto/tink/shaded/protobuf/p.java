/*
 * Stands in for the R8-renamed Internal of the app's shaded protobuf: only its nested a, the
 * EnumLite that EcdsaEncoding implements, here tink-android's real Internal.EnumLite.
 */
package com.google.crypto.tink.shaded.protobuf;

public final class p {
    public interface a extends Internal.EnumLite {
    }
}
