/*
 * Enumerates agent actions, each mapped to a lowercase snake_case string that getValue returns.
 * getEntries exposes the constants in declaration order through a list built once when the class
 * loads.
 */
package analytics.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AgentAction {
    CALL_AGENT("call_agent"),
    SEARCH_MAP("search_map");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;
    AgentAction(final String value) 
    {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<AgentAction> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
