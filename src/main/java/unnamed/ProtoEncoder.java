/*
 * Forwards each Firebase ObjectEncoder call to ProtobufEncoder.Builder.a; the second argument must
 * be an ObjectEncoderContext.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.ProtobufEncoder;

public final class ProtoEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object value, Object context) {
            ProtobufEncoder.Builder.a(value, (ObjectEncoderContext) context);
       }
}
