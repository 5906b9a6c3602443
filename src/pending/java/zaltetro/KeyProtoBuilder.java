/*
 * Fluent builder over a KeyTemplateProto default instance. Each setter first calls copyOnWrite,
 * then writes one field of instance and returns this for chaining.
 */
package zaltetro;

public final class KeyProtoBuilder extends LiteMessageBuilder implements MessageView {
    public KeyProtoBuilder() {
        super(KeyTemplateProto.defaultInstance());
    }

    /**
     * The marker argument is ignored, so this behaves like the no-argument constructor.
     */
    public KeyProtoBuilder(BuilderMarker marker) {
        super(KeyTemplateProto.defaultInstance());
    }

    public final KeyProtoBuilder setOutputPrefixType(OutputPrefix outputPrefix) {
        copyOnWrite();
        KeyTemplateProto.setOutputPrefix((KeyTemplateProto) instance, outputPrefix);
        return this;
    }

    public final KeyProtoBuilder setTypeUrl(String str) {
        copyOnWrite();
        KeyTemplateProto.setTypeUrl((KeyTemplateProto) instance, str);
        return this;
    }

    public final KeyProtoBuilder setValue(ByteData value) {
        copyOnWrite();
        KeyTemplateProto.setValue((KeyTemplateProto) instance, value);
        return this;
    }
}
