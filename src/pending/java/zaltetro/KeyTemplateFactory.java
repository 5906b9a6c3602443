/*
 * Key factory whose behaviour is chosen by variant: 0 handles AES key formats with parameters, and
 * any other value handles streaming key formats. Each method switches on variant, so
 * parseKeyFormat, validateKeyFormat and createKey must all receive messages of the type this
 * variant parses. For variant 0 the key size is checked, the IV size is limited to 12 or 16 bytes,
 * and a random key of the format's size is built with the format's parameters. The other variant
 * performs no checks and always produces a 32-byte random key.
 */
package zaltetro;

import java.security.GeneralSecurityException;

public final class KeyTemplateFactory extends KeyFactoryBase {
    public final int variant;

    /**
     * The class argument is not stored; only the variant affects behaviour.
     */
    public KeyTemplateFactory(Class cls, int i) {
        super();
        this.variant = i;
    }

    @Override
    public final ProtoMessage parseKeyFormat(ByteData data) throws ProtoParseException {
        switch (this.variant) {
            case 0:
                return AesKeyFormat.parseFrom(data, ParseExtensions.EMPTY);
            default:
                return StreamingKeyFormat.parseFrom(data, ParseExtensions.EMPTY);
        }
    }

    @Override
    public final void validateKeyFormat(ProtoMessage message) throws GeneralSecurityException {
        switch (this.variant) {
            case 0:
                // The cast throws ClassCastException if the message does not match the variant.
                AesKeyFormat keyFormat = (AesKeyFormat) message;
                // The key size is checked before the IV size, so a bad key size is reported first.
                KeySizes.validate(keyFormat.getKeySize());
                if (keyFormat.getParams().getIvSize() != 12 && keyFormat.getParams().getIvSize() != 16) {
                    throw new GeneralSecurityException("invalid IV size; acceptable values have 12 or 16 bytes");
                }
                break;
            default:
                // The cast is the only check this branch makes.
                StreamingKeyFormat streamingFormat = (StreamingKeyFormat) message;
                break;
        }
    }

    @Override
    public final ProtoMessage createKey(ProtoMessage message) {
        switch (this.variant) {
            case 0:
                AesKeyFormat keyFormat = (AesKeyFormat) message;
                MessageBuilder builder = AesKey.newBuilder();
                // The key length in bytes comes from the format: a key size of 16 yields 16 random
                // bytes.
                byte[] keyBytes = SecureRandomBytes.generate(keyFormat.getKeySize());
                ByteData keyValue = ByteData.copyFrom(keyBytes, 0, keyBytes.length);
                // Each setter is preceded by copyOnWrite, in keeping with the builder's pattern of
                // preparing its instance before mutation.
                builder.copyOnWrite();
                AesKey.setKeyValue((AesKey) builder.instance, keyValue);
                AesParams params = keyFormat.getParams();
                builder.copyOnWrite();
                AesKey.setParams((AesKey) builder.instance, params);
                builder.copyOnWrite();
                AesKey.resetVersion((AesKey) builder.instance);
                return (AesKey) builder.build();
            default:
                // None of the format's fields are read here; the key value is always 32 random
                // bytes.
                StreamingKeyFormat streamingFormat = (StreamingKeyFormat) message;
                MessageBuilder streamingBuilder = StreamingKey.newBuilder();
                streamingBuilder.copyOnWrite();
                StreamingKey.resetVersion((StreamingKey) streamingBuilder.instance);
                byte[] streamingBytes = SecureRandomBytes.generate(32);
                ByteData streamingValue = ByteData.copyFrom(streamingBytes, 0, streamingBytes.length);
                streamingBuilder.copyOnWrite();
                StreamingKey.setKeyValue((StreamingKey) streamingBuilder.instance, streamingValue);
                return (StreamingKey) streamingBuilder.build();
        }
    }
}
