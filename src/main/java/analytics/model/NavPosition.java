/*
 * Enumerates six navigation positions, each tied to a lowercase position string that getPosition
 * returns. getEntries returns one entries list built from values() when the class initializes, so
 * iteration follows declaration order from HOME to MAINTENANCE.
 */
package analytics.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NavPosition {
    HOME("home"),
    STATUS("status"),
    GARAGE("garage"),
    MAP("map"),
    SHARE("share"),
    MAINTENANCE("maintenance");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String position;
    NavPosition(final String position) {
        this.position = position;
    }

    @NotNull
    public static EnumEntries<NavPosition> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getPosition() {
        return position;
    }
}
