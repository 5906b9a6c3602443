/*
 * Message class with two string fields and a bit field. It exposes a shared default instance,
 * which is registered with LiteMessage when the class loads.
 */
package zaltetro;

public final class KeyFormatProto extends LiteMessage implements MessageView {
    private static final KeyFormatProto DEFAULT_INSTANCE;
    private int bitField0_;
    private String attributionReportingSignals_ = "";
    private String sellerKvSignals_ = "";

    static {
        KeyFormatProto keyFormatProto = new KeyFormatProto();
        DEFAULT_INSTANCE = keyFormatProto;
        LiteMessage.registerDefaultInstance(KeyFormatProto.class, keyFormatProto);
    }

    public static KeyFormatProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int mode, Object arg) {
        switch (mode - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new KeyFormatProto();
            case 4:
                return new KeyFormatProtoBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
