package analytics.model;

import entries.EnumEntryList;
import entries.EnumEntryLists;

import org.jetbrains.annotations.NotNull;

/**
 * Validity values logged in lower case through getValue.
 */
public enum Validity {
    VALID("valid"),
    INVALID("invalid");

    /**
     * Entries in declaration order.
     */
    private static final EnumEntryList $ENTRIES = EnumEntryLists.of(values());
    @NotNull
    private final String value;
    Validity(final String value) 
    {
        this.value = value;
    }

    @NotNull
    public static EnumEntryList<Validity> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
