/*
 * Gathers several single-method implementations that share no state except kind, which only
 * isValidLong reads. One looks up the FLAC extractor constructor by reflection, one converts RSA
 * key parameters into a Tink key template, one supplies an object, and one tests Long values.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;

// Implements several single-method interfaces; kind selects the check used by isValidLong
public final class ExtractorLoaderFactory implements ExtractorFactory.ExtensionLoader.ConstructorSupplier,
        ParametersSerializer.SerializeFunction, yads.ValuePredicate, com.zmaticoo.sdk.video.guava.k0 {
    public final int kind;

    public ExtractorLoaderFactory(int kind) {
        this.kind = kind;
    }

    // FLAC extractor constructor, or null when the FLAC library is not available
    @Override
    public Constructor getFlacConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // If the FLAC extension class is missing, Class.forName throws ClassNotFoundException out
        // of this method rather than returning null.
        Method isFlacAvailable = Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable", new Class[0]);
        // Boolean.TRUE.equals treats a null result from isAvailable as not available.
        if (Boolean.TRUE.equals(isFlacAvailable.invoke(null, new Object[0]))) {
            // Returns the constructor that takes one int; asSubclass throws ClassCastException if
            // the class is not an Extractor.
            return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(new Class[]{Integer.TYPE});
        }
        return null;
    }

    @Override
    public ParametersSerialization createRsaKey(KeyParameters inputKeyFormat) throws GeneralSecurityException {
        // Any parameters other than RsaKeyParams fail here with ClassCastException.
        RsaKeyParams inputRsaKeyFormat = (RsaKeyParams) inputKeyFormat;
        KeyTemplateProto.Builder templateBuilder = KeyTemplateProto.newBuilder();
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey");
        com.google.crypto.tink.shaded.protobuf.n.a formatBuilder = RsaKeyFormatProto.newBuilder();
        com.google.crypto.tink.shaded.protobuf.n.a paramsBuilder = RsaParamsProto.newBuilder();
        // The exponent goes into the RSA params, which join the modulus size and hash in the key
        // format. That format then becomes the template value.
        ByteValue exponent = RsaProtoSerialization.exponentConverter.convert(inputRsaKeyFormat.exponent);
        paramsBuilder.g();
        RsaParamsProto.setExponent((RsaParamsProto) paramsBuilder.d, exponent);
        RsaParamsProto params = (RsaParamsProto) paramsBuilder.c();
        formatBuilder.g();
        RsaKeyFormatProto.setParams((RsaKeyFormatProto) formatBuilder.d, params);
        int modulusSize = inputRsaKeyFormat.modulusSize;
        formatBuilder.g();
        RsaKeyFormatProto.setModulusSize((RsaKeyFormatProto) formatBuilder.d, modulusSize);
        CommonProtos.HashEnum hash = RsaProtoSerialization.toProtoHash(inputRsaKeyFormat.hash);
        formatBuilder.g();
        RsaKeyFormatProto.setHash((RsaKeyFormatProto) formatBuilder.d, hash);
        templateBuilder.setValue(((RsaKeyFormatProto) formatBuilder.c()).g());
        // The key variant decides the template's output prefix type.
        templateBuilder.setOutputPrefixType(RsaProtoSerialization.variantConverter.convert(inputRsaKeyFormat.variant));
        return ParametersSerialization.create(templateBuilder.c());
    }

    @Override
    public Object get() {
        return com.zmaticoo.sdk.video.exo.w.a();
    }

    @Override
    public boolean isValidLong(Object obj) {
        int kind = this.kind;
        Long value = (Long) obj;
        // Kind 2 tests the boxed value. Every other kind unboxes first, so a null Long throws
        // NullPointerException there.
        switch (kind) {
            case 2:
                return yads.BoxedLongFilter.accepts(value);
            default:
                return yads.LongFilter.accepts(value.longValue());
        }
    }
}
