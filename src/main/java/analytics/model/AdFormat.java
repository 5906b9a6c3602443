/*
 * Enumerates ad formats, each paired with a fixed display label that getValue returns. getEntries
 * returns one entries list, built from values() at class load, in declaration order.
 */
package analytics.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdFormat {
    REWARDED("Rewarded"),
    INTERSTITIAL("Interstitial"),
    APP_OPEN_ADS("App Open Ads"),
    BANNER("Banner"),
    INLINE_ADAPTIVE_BANNER("Inline Adaptive Banner"),
    NATIVE_ADS("Native Ads");

    /**
     * Built during class initialization after every constant exists, so getEntries always returns
     * the full list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;
    AdFormat(final String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<AdFormat> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
