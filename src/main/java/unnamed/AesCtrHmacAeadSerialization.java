/*
 * Groups several unrelated interface implementations in one class: five methods each forward their
 * argument to one static helper and return its result, while c turns a serialized AES-CTR-HMAC
 * AEAD key into a parameters object by checking the type URL, parsing the key bytes, requiring
 * version 0 and filling an i9.a builder.
 */
package unnamed;

import android.os.Bundle;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.util.List;

public final class AesCtrHmacAeadSerialization implements p76.a, com.zmaticoo.sdk.video.exo.k, yads.er5, yads.em2, yads.mx, yads.nb3 {
    @Override
    public com.zmaticoo.sdk.video.exo.l a(Bundle bundle) {
        return com.zmaticoo.sdk.video.exo.video.b.a(bundle);
    }

    @Override
    public boolean a_7(Object l) {
        // The argument must be a Long: any other type throws ClassCastException, and null throws
        // NullPointerException when it is unboxed.
        return yads.cn1.a(((Long) l).longValue());
    }

    @Override
    public boolean a(List apps) {
        return yads.za1.a(apps);
    }

    @Override
    public boolean a(String className) {
        return yads.dm2.b(className);
    }

    @Override
    public yads.nx a_6(Bundle extras) {
        return yads.wm4.a(extras);
    }

    @Override
    public j76 c(mr6 serializedKey) throws GeneralSecurityException {
        no4 key_proto = serializedKey.b;
        // The type URL must match exactly; any other URL goes to hp8.b together with the message.
        if (key_proto.F().equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
            d9 aesCtrHmacAeadKey;
            try {
                // A parse failure is rethrown as GeneralSecurityException, with the protobuf
                // exception kept as the cause.
                aesCtrHmacAeadKey = d9.F(key_proto.G(), com.google.crypto.tink.shaded.protobuf.i.a());
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing AesCtrHmacAeadParameters failed: ", e);
            }
            // Only a value of 0 here leads to a result; any other value goes to wu1.b with the
            // version message.
            if (aesCtrHmacAeadKey.D().F() == 0) {
                i9.a parametersBuilder = i9.b();
                parametersBuilder.b(aesCtrHmacAeadKey.C().D());
                parametersBuilder.c(aesCtrHmacAeadKey.D().D());
                parametersBuilder.d(aesCtrHmacAeadKey.C().E().C());
                parametersBuilder.e(aesCtrHmacAeadKey.D().E().E());
                // These two builder fields are assigned directly after n9 conversion; f comes from
                // the outer serialized key, not from the parsed message.
                parametersBuilder.e = n9.b(aesCtrHmacAeadKey.D().E().D());
                parametersBuilder.f = n9.d(key_proto.E());
                return parametersBuilder.a();
            }
            wu1.b("Only version 0 keys are accepted");
            return null;
        }
        hp8.b(key_proto.F(), "Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseParameters: ");
        return null;
    }
}
