/*
 * Builds the static tables for HMAC keys once, at class load. These are two-way maps between
 * output prefix types and MAC variants and between hash kinds and MAC hashes. Alongside them it
 * creates a parameters writer, a parameters reader, a KeyWriter for MacKey and a key reader, and
 * both readers are keyed by the same HMAC key type URL bytes.
 */
package zaltetro;

import java.util.Collections;
import java.util.HashMap;

public final class KeyFormats {
    public static final ParamsWriter cipherFactory;
    public static final KeyReader hmacKeyManager;
    public static final ParamsReader hmacParams;
    public static final EnumConverter hashFunctions;
    public static final EnumConverter keyFormatMap;
    public static final KeyWriter primitiveProvider;

    static {
        ByteSequence typeUrl = AsciiBytes.toBytes("type.googleapis.com/google.crypto.tink.HmacKey");
        HashMap map = new HashMap();
        HashMap map2 = new HashMap();
        // Each prefix is paired with its variant in both maps, four pairs in all, so a conversion
        // in either direction can be reversed.
        OutputPrefix rawPrefix = OutputPrefix.RAW;
        MacVariant rawVariant = MacVariant.NO_PREFIX;
        map.put(rawPrefix, rawVariant);
        map2.put(rawVariant, rawPrefix);
        OutputPrefix tinkPrefix = OutputPrefix.TINK;
        MacVariant tinkVariant = MacVariant.TINK;
        map.put(tinkPrefix, tinkVariant);
        map2.put(tinkVariant, tinkPrefix);
        OutputPrefix legacyPrefix = OutputPrefix.LEGACY;
        MacVariant legacyVariant = MacVariant.LEGACY;
        map.put(legacyPrefix, legacyVariant);
        map2.put(legacyVariant, legacyPrefix);
        OutputPrefix crunchyPrefix = OutputPrefix.CRUNCHY;
        MacVariant crunchyVariant = MacVariant.CRUNCHY;
        map.put(crunchyPrefix, crunchyVariant);
        map2.put(crunchyVariant, crunchyPrefix);
        keyFormatMap = new EnumConverter(Collections.unmodifiableMap(map), Collections.unmodifiableMap(map2));
        // BiMapBuilder does the same two-way pairing as the hand-built maps above, here for five
        // hash pairs.
        BiMapBuilder biMapBuilder = new BiMapBuilder();
        biMapBuilder.put(HashKind.SHA1, MacHash.SHA1);
        biMapBuilder.put(HashKind.SHA224, MacHash.SHA224);
        biMapBuilder.put(HashKind.SHA256, MacHash.SHA256);
        biMapBuilder.put(HashKind.SHA384, MacHash.SHA384);
        biMapBuilder.put(HashKind.SHA512, MacHash.SHA512);
        hashFunctions = biMapBuilder.build();
        // The writers are keyed by class, while the readers are keyed by the type URL bytes.
        cipherFactory = new ParamsWriter(MacParameters.class, MacParamsSerializers.SERIALIZE);
        hmacParams = new ParamsReader(typeUrl, MacParamsParsers.PARSE);
        primitiveProvider = new KeyWriter(MacKey.class);
        hmacKeyManager = new KeyReader(typeUrl, MacKeyParsers.PARSE);
    }
}
