/*
 * Holds a serialized key made of a type URL, that URL's byte form, parameter bytes, key material
 * type, output prefix type and an optional id requirement. The factory method enforces that
 * raw-prefix keys carry no id requirement and all other prefix types carry one. It then derives
 * the byte form of the type URL before building the holder.
 */
package unnamed;

import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.util.Bytes;
import java.security.GeneralSecurityException;

public final class EncryptedKeyHolder implements KeySerialization
{
    public final String typeUrl;
    /**
     * Holds the bytes of the type URL, as set by create.
     */
    public final Bytes keyData;
    public final ByteString parameters;
    public final KeyData.KeyMaterialType keyFormat;
    public final OutputPrefixType outputPrefixType;
    /**
     * Null for raw-prefix keys built through create, and set for every other prefix type.
     */
    public final Integer idRequirement;

    /**
     * The constructor performs no checks, so only create enforces the prefix and id rule.
     */
    public EncryptedKeyHolder(
            String typeUrl,
            Bytes keyData,
            ByteString parameters,
            KeyData.KeyMaterialType keyFormat,
            OutputPrefixType outputPrefixType,
            Integer idRequirement)
    {
        this.typeUrl = typeUrl;
        this.keyData = keyData;
        this.parameters = parameters;
        this.keyFormat = keyFormat;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    public static EncryptedKeyHolder create(
            String typeUrl,
            ByteString parameters,
            KeyData.KeyMaterialType keyFormat,
            OutputPrefixType outputPrefixType,
            Integer idRequirement)
            throws GeneralSecurityException
    {
        // Traced cases: RAW with idRequirement 5 fails, a non-raw type with null fails, while RAW
        // with null and a non-raw type with 5 both pass.
        if (outputPrefixType == OutputPrefixType.RAW)
        {
            if (idRequirement != null)
            {
                SecurityErrors.fail("Keys with output prefix type raw should not have an id requirement.");
                // Reached only if fail returns rather than throws, and the same holds for the null
                // return in the next branch.
                return null;
            }
        }
        else if (idRequirement == null)
        {
            SecurityErrors.fail(
                    "Keys with output prefix type different from raw should have an id requirement.");
            return null;
        }

        // The byte form is taken from the printable-ASCII type URL string.
        Bytes keyData = Util.toBytesFromPrintableAscii(typeUrl);
        return new EncryptedKeyHolder(
                typeUrl, keyData, parameters, keyFormat, outputPrefixType, idRequirement);
    }
}
