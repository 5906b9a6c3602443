package analytics.model;

import entries.EnumEntryList;
import entries.EnumEntryLists;

import org.jetbrains.annotations.NotNull;

/**
 * Outcome values. getValue returns the capitalized string.
 */
public enum AnalyticsEvent {
    SUCCESS("Success"),
    FAIL("Fail");

    /**
     * Entries in declaration order.
     */
    private static final EnumEntryList $ENTRIES = EnumEntryLists.of(values());
    @NotNull
    private final String value;
    AnalyticsEvent(final String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntryList<AnalyticsEvent> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
