/*
 * Exposes one boolean rollout flag, built once when the class loads. init does nothing.
 */
package app.flags;

public final class RolloutFlag implements FlagSource {
    public static final BooleanFlag flag;

    @Override
    public final void init() {

    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) flag.get();
    }

    static {
        // Read from the FlagUris source, with true as the default under this key.
        flag = (BooleanFlag) new FlagBuilder(FlagUris.getUri(), false, true)
                .withDefault("measurement.client.firebase_feature_rollout.v1.enable", true);
    }
}
