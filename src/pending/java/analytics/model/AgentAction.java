package analytics.model;

import entries.EnumEntryList;
import entries.EnumEntryLists;

import org.jetbrains.annotations.NotNull;

/**
 * Agent actions. getValue returns the snake_case string that is logged.
 */
public enum AgentAction {
    CALL_AGENT("call_agent"),
    SEARCH_MAP("search_map");

    /**
     * Entries in declaration order.
     */
    private static final EnumEntryList $ENTRIES = EnumEntryLists.of(values());
    @NotNull
    private final String value;
    AgentAction(final String value) 
    {
        this.value = value;
    }

    @NotNull
    public static EnumEntryList<AgentAction> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
