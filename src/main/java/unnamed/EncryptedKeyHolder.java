package unnamed;

import java.security.GeneralSecurityException;

public final class EncryptedKeyHolder implements KeySerialization
{
    public final String typeUrl;
    public final ByteSequence keyData;
    public final ByteStringValue parameters;
    public final KeyDataProto.MaterialType keyFormat;
    public final OutputPrefixKind outputPrefixType;
    public final Integer idRequirement;

    public EncryptedKeyHolder(
            String typeUrl,
            ByteSequence keyData,
            ByteStringValue parameters,
            KeyDataProto.MaterialType keyFormat,
            OutputPrefixKind outputPrefixType,
            Integer idRequirement)
    {
        this.typeUrl = typeUrl;
        this.keyData = keyData;
        this.parameters = parameters;
        this.keyFormat = keyFormat;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    /**
     * Rule: a RAW output prefix must have no id requirement, and every other prefix must have one.
     * A breach goes to SecurityErrors.fail; the return null after it runs only if fail returns.
     */
    public static EncryptedKeyHolder create(
            String typeUrl,
            ByteStringValue parameters,
            KeyDataProto.MaterialType keyFormat,
            OutputPrefixKind outputPrefixType,
            Integer idRequirement)
            throws GeneralSecurityException
    {
        if (outputPrefixType == OutputPrefixKind.RAW)
        {
            if (idRequirement != null)
            {
                SecurityErrors.fail("Keys with output prefix type raw should not have an id requirement.");
                return null;
            }
        }
        else if (idRequirement == null)
        {
            SecurityErrors.fail(
                    "Keys with output prefix type different from raw should have an id requirement.");
            return null;
        }

        // keyData is always derived from the type URL, never passed in by callers of create.
        ByteSequence keyData = AsciiBytes.fromPrintable(typeUrl);
        return new EncryptedKeyHolder(
                typeUrl, keyData, parameters, keyFormat, outputPrefixType, idRequirement);
    }
}
