/*
 * Parses serialized key parameters for ChaCha20-Poly1305. It checks the template's type URL,
 * confirms the key format bytes parse, and builds parameters whose variant comes from the
 * template's output prefix type. It also holds two string helpers: one appends a suffix to a
 * number's class name, and the other builds a message and throws it wrapped in a RuntimeException.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;

import yads.s62;

public final class ChaCha20Poly1305Provider implements ParametersParser.KeyFactory, s62
{
    /**
     * For example, an Integer with suffix "X" gives "java.lang.IntegerX".
     */
    public static String classNameWithSuffix(String s, Number number)
    {
        return number.getClass().getName().concat(s);
    }

    /**
     * Always throws, so a call to it never returns, and the given throwable is kept as the cause.
     */
    public static void throwWrapped(String s, Object o, Throwable e)
    {
        String message = new StringBuilder(s).append(o).toString();
        throw new RuntimeException(message, e);
    }

    @Override
    public yads.n62[] b()
    {
        return yads.i0.a();
    }

    @Override
    public KeyParameters create(SerializedParameters serialized)
            throws GeneralSecurityException
    {
        KeyTemplateProto template = serialized.template;

        // Any other type URL is rejected, because the key format parse below fits only this key
        // type.
        if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key"))
        {
            try
            {
                // Only validates that the key format parses
                ChaChaKeyFormat.parseFrom(template.getValue(), com.google.crypto.tink.shaded.protobuf.i.a());
            }
            catch (InvalidProtocolBufferException e)
            {
                throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
            }
            // Only the output prefix type decides the variant, since the parsed key format is not
            // kept.
            ChaChaParameters.Variant variant = ChaChaSerialization.toVariant(template.getOutputPrefixType());
            return new ChaChaParameters(variant);
        }
        else
        {
            ErrorHelper.throwWithPrefix(template.getTypeUrl(), "Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: ");
            // This null return is reached only if the helper above returns instead of throwing.
            return null;
        }
    }
}
