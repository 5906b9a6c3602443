package analytics.model;

import entries.EnumEntryList;
import entries.EnumEntryLists;

import org.jetbrains.annotations.NotNull;

/**
 * Ad format names. getValue returns the display string with spaces and capitals, not the constant
 * name.
 */
public enum AdFormat {
    REWARDED("Rewarded"),
    INTERSTITIAL("Interstitial"),
    APP_OPEN_ADS("App Open Ads"),
    BANNER("Banner"),
    INLINE_ADAPTIVE_BANNER("Inline Adaptive Banner"),
    NATIVE_ADS("Native Ads");

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntryList $ENTRIES = EnumEntryLists.of(values());
    @NotNull
    private final String value;
    AdFormat(final String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntryList<AdFormat> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
