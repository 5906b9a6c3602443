/*
 * Process-wide singleton that serves Settings from a SettingsProvider wrapped by
 * AudioUtils.wrapForSerialization.
 */
package app.flags;

import media.AudioUtils;

public final class ConfigHolder implements ConfigSource {
    public static final ConfigHolder INSTANCE = new ConfigHolder();

    public final ConfigSource delegate;

    public ConfigHolder() {
        SettingsProvider source = new SettingsProvider(
                new SettingsBuilder()
        );
        delegate = AudioUtils.wrapForSerialization(source);
    }

    public static void warmUp() {
        // Forces the settings to load early instead of on first use.
        INSTANCE.getSettings().load();
    }

    @Override
    public final Settings getSettings() {
        return (Settings) delegate.getSettings();
    }
}
