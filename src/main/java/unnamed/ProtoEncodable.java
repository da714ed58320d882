/*
 * Base for types that convert themselves to a ProtoMessage; all of them share one protobuf
 * encoder, built once from ProtoConfigurator's configuration.
 */
package unnamed;

import com.google.firebase.encoders.annotations.Encodable;
import com.google.firebase.encoders.proto.ProtobufEncoder;

@Encodable
public abstract class ProtoEncodable {
    public static final ProtobufEncoder ENCODER = ProtobufEncoder.builder().configureWith(ProtoConfigurator.CONFIGURATOR).build();

    public abstract ProtoMessage toProto();
}
