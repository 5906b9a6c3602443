/*
 * Message class with a boolean flag, two long values, an int count and a repeated entries list;
 * entries_ starts as the shared empty list. It exposes a default instance, which is registered
 * with LiteMessage at class load.
 */
package zaltetro;

public final class TimingInfoProto extends LiteMessage implements MessageView {
    private static final TimingInfoProto DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean enabled_;
    private long lastUpdate_;
    private int count_;
    private long timestamp_;
    private ProtoList entries_ = ProtoListImpl.EMPTY;

    static {
        TimingInfoProto timingInfoProto = new TimingInfoProto();
        DEFAULT_INSTANCE = timingInfoProto;
        LiteMessage.registerDefaultInstance(TimingInfoProto.class, timingInfoProto);
    }

    public static TimingInfoProto getDefaultInstance() {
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
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new TimingInfoProto();
            case 4:
                return new TimingInfoProtoBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
