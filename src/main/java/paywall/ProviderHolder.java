/*
 * Holds an enabled flag in a shared instance obtained through Provider. Provider passes Creator,
 * the constructor reference, to SingletonHolder as its factory.
 */
package paywall;

import singleton.SingletonHolder;

import org.jetbrains.annotations.NotNull;

public final class ProviderHolder {
    @NotNull
    public static final ProviderHolder.Provider provider;
    public boolean enabled;

    public static final class Provider extends SingletonHolder<ProviderHolder> {
        public Provider() {
            super(Creator.INSTANCE);
        }
    }

    static {
        provider = new Provider();
    }
}
