/*
 * Process-wide singleton that serves ReleaseSettings from a SettingsProvider built with
 * ReleaseSettingsBuilder and wrapped for serialization.
 */
package app.flags;

import media.AudioUtils;

public final class ReleaseConfigHolder implements ConfigSource {
    public static final ReleaseConfigHolder INSTANCE = new ReleaseConfigHolder();

    public final ConfigSource delegate;

    public ReleaseConfigHolder() {
        delegate = AudioUtils.wrapForSerialization(
                new SettingsProvider(new ReleaseSettingsBuilder())
        );
    }

    @Override
    public final ReleaseSettings getSettings() {
        return (ReleaseSettings) delegate.getSettings();
    }
}
