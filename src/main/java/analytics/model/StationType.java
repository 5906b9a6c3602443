/*
 * Enumerates station types, each paired with a snake_case string that getValue returns. getEntries
 * returns all four constants in declaration order, from a list built once from values() when the
 * class is first initialized.
 */
package analytics.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum StationType {
    GAS_STATION("gas_station"),
    CHANGING_STATION("charging_station"),
    PARKING("parking"),
    ROADSIDE_ASSIST("roadside_assist");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;
    StationType(final String value){
        this.value = value;
    }

    @NotNull
    public static EnumEntries<StationType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
