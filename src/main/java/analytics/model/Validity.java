/*
 * Enumerates a valid-or-invalid flag as two constants holding the lowercase strings getValue
 * returns. getEntries returns a list of both, built from values() once when the class loads.
 */
package analytics.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Validity {
    VALID("valid"),
    INVALID("invalid");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;
    Validity(final String value) 
    {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<Validity> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
