/*
 * Seven constants, each holding a fixed display title string, kept in declaration order.
 */
package app.vin.technical;

import org.jetbrains.annotations.NotNull;

public enum TechnicalType {
    ACTIVE_SAFETY_SYSTEM("Active Safety System"),
    ENGINE("Engine"),
    EXTERIOR("Exterior"),
    GENERAL("General"),
    INTERIOR("Interior"),
    MECHANICAL("Mechanical"),
    PASSIVE_SAFETY_SYSTEM("Passive Safety System");

    /**
     * Gives the Kotlin EnumEntries list, built once from values() so it follows declaration order.
     */
    @NotNull
    public static kotlin.enums.EnumEntries<TechnicalType> getEntries() {
        return entries;
    }

    @NotNull
    private final String title;

    TechnicalType(String str) {
        title = str;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    /**
     * Static fields initialise after the enum constants, so values() already holds all seven here.
     */
    private static final /* synthetic */ kotlin.enums.EnumEntries<TechnicalType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
