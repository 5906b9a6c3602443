/*
 * Holds serializer and parser objects for AES-GCM-SIV parameters and keys, all created once at
 * class load, and maps a prefix-type proto enum to a PrefixVariant. The parameters parser and the
 * key parser share one type URL, converted to bytes in the static block.
 */
package zaltetro;

import java.security.GeneralSecurityException;

public final class OutputPrefixes {
    public static final ParametersSerializer parametersSerializer = new ParametersSerializer(AesGcmSivParameters.class, FragmentStatusBinding.serializeParameters);
    public static final ParametersParser parametersParser;
    public static final KeySerializer keySerializer;
    public static final KeyParser keyParser;

    static {
        TypeUrlBytes typeUrl = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        ParserFunctions parseParameters = ParserFunctions.PARSE_PARAMETERS;
        parametersParser = new ParametersParser(typeUrl, parseParameters);
        keySerializer = new KeySerializer(AesGcmSivKey.class);
        KeyFunctions parseKey = KeyFunctions.PARSE_KEY;
        keyParser = new KeyParser(typeUrl, parseKey);
    }

    public static PrefixVariant toOutputPrefix(PrefixTypeProto prefixType) throws GeneralSecurityException {
        // The mapping uses the ordinal, not the proto number: 1 gives TAGGED, 2 and 4 give
        // LEGACY_TAGGED, and 3 gives UNTAGGED. Ordinal 0 and any other value throw. Reordering the
        // enum constants would change the result.
        int ordinal = prefixType.ordinal();
        if (ordinal == 1) {
            return PrefixVariant.TAGGED;
        }
        if (ordinal == 2) {
            return PrefixVariant.LEGACY_TAGGED;
        }
        if (ordinal == 3) {
            return PrefixVariant.UNTAGGED;
        }
        if (ordinal == 4) {
            return PrefixVariant.LEGACY_TAGGED;
        }
        // The message reports the proto number, which can differ from the ordinal tested above.
        throw new GeneralSecurityException(androidx.appcompat.widget.b_2.a("Unable to parse OutputPrefixType: ", prefixType.getNumber()));
    }
}
