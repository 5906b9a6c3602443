/*
 * Enumerates a success-or-fail outcome, each constant holding the capitalized label getValue
 * returns. getEntries hands back one shared entries list built from values() at class load.
 */
package analytics.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AnalyticsEvent {
    SUCCESS("Success"),
    FAIL("Fail");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;
    AnalyticsEvent(final String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<AnalyticsEvent> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
