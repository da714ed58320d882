/*
 * Builds a fixed set of key template parameters once, in the static initializer, using the AesGcm,
 * AesCtr, AesEax and Hpke parameter types. Each template is built in its own try block. A failure
 * is passed to KeyTemplateErrors.report and leaves that one field null instead of aborting class
 * initialization, so any template field may be null.
 */
package unnamed;

public final class KeyTemplates {
    public static final HpkeTemplateParams hpkeChaCha20Template;
    public static final AesCtrTemplateParams aes256CtrTemplate;
    public static final AesCtrTemplateParams aes128CtrTemplate;
    public static final AesGcmTemplateParams aes128GcmTemplate;
    public static final AesGcmTemplateParams aes256GcmTemplate;
    public static final AesEaxTemplateParams aes128EaxTemplate;
    public static final AesEaxTemplateParams aes256EaxTemplate;
    public static final HpkeTemplateParams hpkeAes256Template;
    public static final HpkeTemplateParams hpkeAes128Template;

    /**
     * Holds the same object as hpkeChaCha20Template; it is assigned last in the static block.
     */
    @Deprecated
    public static final HpkeTemplateParams hpkeDefaultTemplate;

    static {
        AesGcmTemplateParams gcm128Params;
        AesGcmTemplateParams gcm256Params;
        AesCtrTemplateParams ctr128Params;
        AesCtrTemplateParams ctr256Params;
        AesEaxTemplateParams eax128Params;
        AesEaxTemplateParams eax256Params;
        HpkeTemplateParams hpke128Params;
        HpkeTemplateParams hpke256Params;
        HpkeTemplateParams hpkeChaChaParams;
        // These variants and the hash type are shared. Every GCM, CTR and EAX template uses its
        // type's TINK variant, and the second and third HPKE templates use RAW.
        HpkeTemplateParams.Variant hpkeVariant = HpkeTemplateParams.Variant.RAW;
        AesEaxTemplateParams.Variant eaxVariant = AesEaxTemplateParams.Variant.TINK;
        AesEaxTemplateParams.HashType eaxHashType = AesEaxTemplateParams.HashType.SHA256;
        AesCtrTemplateParams.Variant ctrVariant = AesCtrTemplateParams.Variant.TINK;
        AesGcmTemplateParams.Variant gcmVariant = AesGcmTemplateParams.Variant.TINK;
        try {
            // Uses a 16-byte key with the builder's default IV and tag sizes; the next template
            // differs only in its 32-byte key.
            AesGcmTemplateParams.Builder builder = AesGcmTemplateParams.builder();
            builder.setDefaultIvSize();
            builder.setKeySizeBytes(16);
            builder.setDefaultTagSize();
            builder.variant = gcmVariant;
            gcm128Params = builder.build();
        } catch (Exception e) {
            KeyTemplateErrors.report(e);
            gcm128Params = null;
        }
        aes128GcmTemplate = gcm128Params;
        try {
            AesGcmTemplateParams.Builder builder2 = AesGcmTemplateParams.builder();
            builder2.setDefaultIvSize();
            builder2.setKeySizeBytes(32);
            builder2.setDefaultTagSize();
            builder2.variant = gcmVariant;
            gcm256Params = builder2.build();
        } catch (Exception e2) {
            KeyTemplateErrors.report(e2);
            gcm256Params = null;
        }
        aes256GcmTemplate = gcm256Params;
        try {
            // CTR templates set a 16-byte IV explicitly and keep the default tag size; their keys
            // are 16 and 32 bytes.
            AesCtrTemplateParams.Builder builder3 = AesCtrTemplateParams.builder();
            builder3.setIvSizeBytes(16);
            builder3.setKeySizeBytes(16);
            builder3.setDefaultTagSize();
            builder3.variant = ctrVariant;
            ctr128Params = builder3.build();
        } catch (Exception e3) {
            KeyTemplateErrors.report(e3);
            ctr128Params = null;
        }
        aes128CtrTemplate = ctr128Params;
        try {
            AesCtrTemplateParams.Builder builder4 = AesCtrTemplateParams.builder();
            builder4.setIvSizeBytes(16);
            builder4.setKeySizeBytes(32);
            builder4.setDefaultTagSize();
            builder4.variant = ctrVariant;
            ctr256Params = builder4.build();
        } catch (Exception e4) {
            KeyTemplateErrors.report(e4);
            ctr256Params = null;
        }
        aes256CtrTemplate = ctr256Params;
        try {
            // EAX templates share a 32-byte HMAC key, a 16-byte IV and SHA256. This one uses a
            // 16-byte key and tag, and the next one a 32-byte key and tag.
            AesEaxTemplateParams.Builder builder5 = AesEaxTemplateParams.builder();
            builder5.setKeySizeBytes(16);
            builder5.setHmacKeySizeBytes(32);
            builder5.setTagSizeBytes(16);
            builder5.setIvSizeBytes(16);
            builder5.hashType = eaxHashType;
            builder5.variant = eaxVariant;
            eax128Params = builder5.build();
        } catch (Exception e5) {
            KeyTemplateErrors.report(e5);
            eax128Params = null;
        }
        aes128EaxTemplate = eax128Params;
        try {
            AesEaxTemplateParams.Builder builder6 = AesEaxTemplateParams.builder();
            builder6.setKeySizeBytes(32);
            builder6.setHmacKeySizeBytes(32);
            builder6.setTagSizeBytes(32);
            builder6.setIvSizeBytes(16);
            builder6.hashType = eaxHashType;
            builder6.variant = eaxVariant;
            eax256Params = builder6.build();
        } catch (Exception e6) {
            KeyTemplateErrors.report(e6);
            eax256Params = null;
        }
        aes256EaxTemplate = eax256Params;
        ChaChaTemplateParams.Variant chaChaVariant = ChaChaTemplateParams.Variant.TINK;
        new ChaChaTemplateParams(chaChaVariant);
        XChaChaTemplateParams.Variant xChaChaVariant = XChaChaTemplateParams.Variant.TINK;
        new XChaChaTemplateParams(xChaChaVariant);
        try {
            // Unlike the next two, this HPKE template uses the TINK variant. It shares the
            // argument 12 with hpkeAes256Template, which differs only in its RAW variant.
            hpke128Params = HpkeTemplateParams.create(HpkeTemplateParams.Variant.TINK, 12);
        } catch (Exception e7) {
            KeyTemplateErrors.report(e7);
            hpke128Params = null;
        }
        hpkeAes128Template = hpke128Params;
        try {
            hpke256Params = HpkeTemplateParams.create(hpkeVariant, 12);
        } catch (Exception e8) {
            KeyTemplateErrors.report(e8);
            hpke256Params = null;
        }
        hpkeAes256Template = hpke256Params;
        try {
            // Uses the same RAW variant as the one above, but with the argument 8.
            hpkeChaChaParams = HpkeTemplateParams.create(hpkeVariant, 8);
        } catch (Exception e9) {
            KeyTemplateErrors.report(e9);
            hpkeChaChaParams = null;
        }
        hpkeChaCha20Template = hpkeChaChaParams;
        hpkeDefaultTemplate = hpkeChaCha20Template;
    }
}
