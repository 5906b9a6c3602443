/*
 * Enumerates display conditions, each with a label string that getCondition returns. getEntries
 * returns the constants in declaration order from a list created once at class load. SETTING alone
 * carries a lowercase label, unlike the other four.
 */
package analytics.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DisplayCondition {
    SETTING("setting"),
    AT_LAUNCH("At launch"),
    ONBOARDING("Onboarding"),
    LIMIT("Limit"),
    ICON("Icon");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String condition;
    DisplayCondition(final String condition) {
        this.condition = condition;
    }

    @NotNull
    public static EnumEntries<DisplayCondition> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getCondition() {
        return condition;
    }
}
