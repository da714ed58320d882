// Stands in for the obfuscated InvalidProtocolBufferException of the protobuf copy shaded into
// Play Services' Cronet (not served), for MessageParser and ProtoInputBuffer.
package org.chromium.net.internal.com.google.protobuf;

import java.io.IOException;

public class zzbe extends IOException {
    public zzbe(String message) {
        super(message);
    }
}
