/*
 * Protobuf-lite style settings message. One shared default instance is registered when the class
 * loads, and dynamicMethod returns different objects depending on the number it is given.
 */
package zaltetro;

public final class SettingsMessage extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int zzd;
    private SettingsConfig zzg;
    private SettingsDetails zzf;
    /**
     * zze starts at 1000 in every instance, including the default one.
     */
    private int zze = 1000;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        ProtoMessage.registerDefault(SettingsMessage.class, settingsMessage);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        // Dispatches on i - 1. For i = 1 it returns byte 1, for 3 the message info, for 4 a new
        // message, for 5 a new builder and for 6 the default instance. Any other i, including 2,
        // returns null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new SettingsMessageBuilder();
                }
                return new SettingsMessage();
            }
            Object[] objArr = {"", "", SettingsType.VERIFIER, "", ""};
            SettingsMessage settingsMessage = DEFAULT_INSTANCE;
            return new ProtoMessageInfo(settingsMessage, "", objArr);
        }
        return (byte) 1;
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
